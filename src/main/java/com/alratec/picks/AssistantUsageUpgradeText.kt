/*
 * Row label for the VIP upgrade action, with the quote's price_usd shown as a USD amount.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.AssistantUsageUpgradeText(quote: UpgradeQuote) {
    Text("الترقية إلى VIP · تدفع الفرق فقط (${quote.price_usd} USD)")
}
