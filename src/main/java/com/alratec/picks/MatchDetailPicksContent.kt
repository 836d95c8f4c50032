/*
 * Lists a match's linked picks as badge-and-text lines, plus an empty-state message or a button
 * that calls onPicks.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

@Composable
fun ColumnScope.MatchDetailPicksContent(linked: List<Pick>, onPicks: () -> Unit) {
  if (linked.isEmpty()) Text("لم تُنشر توصية لهذه المباراة بعد.", color = MaterialTheme.colorScheme.onSurfaceVariant)
  linked.forEach { pick ->
    val badge = when(pick.audience){"vip"->"VIP";"standard"->"PREMIUM";else->"مجانية"}
    // Locked picks hide the market; otherwise arabicMarketName gets the market, or the title when the
    // market is null.
    val text = if (pick.locked) "توصية متاحة حسب العضوية" else arabicMarketName(pick.market ?: pick.title)
    Text("$badge · $text")
  }
  if (linked.isNotEmpty()) TextButton(onClick = onPicks) { Text("فتح التوصيات") }
}
