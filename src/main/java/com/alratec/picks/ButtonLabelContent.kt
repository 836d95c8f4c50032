/*
 * Shows a button label that is one of three fixed Arabic strings, chosen from the sign-in and
 * premium flags and passed through localText.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private class ButtonLabelContent(
    private val authenticated: Boolean,
    private val premiumActive: Boolean,
) {
    @Composable
    operator fun invoke(buttonScope: RowScope) {
        Text(
            localText(
                when {
                    // Sign-in is checked first, so premiumActive only matters once the user is
                    // authenticated.
                    !authenticated -> "دخول"
                    premiumActive -> "العضوية والدفع"
                    else -> "إرسال طلب الاشتراك"
                }
            )
        )
    }
}
