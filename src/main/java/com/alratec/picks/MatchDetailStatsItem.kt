/*
 * Fills a lazy-list panel with optional match details read from two caller-owned states, so it
 * redraws when the caller flips loading or sets details.
 */
package com.alratec.picks

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun LazyItemScope.MatchDetailStatsItem(
  detailsLoading: MutableState<Boolean>,
  detailsState: MutableState<MatchDetails?>,
  match: TrialMatch,
) {
  Panel("بيانات المباراة") {
    // The loading hint is not exclusive; it stays above any details already present.
    if (detailsLoading.value) Text("جاري تحميل التفاصيل…", color = MaterialTheme.colorScheme.onSurfaceVariant)
    // When details are null, the elvis branch shows the unavailable message only after loading
    // ends and yields Unit while loading.
    detailsState.value?.let { details ->
      details.stage?.takeIf{it.isNotBlank()}?.let { Text("المرحلة: ${displayProperName(it)}") }
      details.round?.takeIf{it.isNotBlank()}?.let { Text("الجولة: ${displayProperName(it)}") }
      details.venue?.takeIf{it.isNotBlank()}?.let { Text("الملعب: ${displayProperName(it)}") }
      details.form_home?.let { form -> Text("آخر مباريات ${displayTeam(match.home_team)}: ${form.won ?: 0} فوز · ${form.drawn ?: 0} تعادل · ${form.lost ?: 0} خسارة", style = MaterialTheme.typography.bodySmall) }
      details.form_away?.let { form -> Text("آخر مباريات ${displayTeam(match.away_team)}: ${form.won ?: 0} فوز · ${form.drawn ?: 0} تعادل · ${form.lost ?: 0} خسارة", style = MaterialTheme.typography.bodySmall) }
      // A null total counts as zero, so head-to-head appears only when there is at least one
      // recorded match.
      details.h2h?.takeIf{(it.total_matches ?: 0) > 0}?.let { h2h -> Text("المواجهات: ${h2h.total_matches} · ${displayTeam(match.home_team)} ${h2h.home_wins ?: 0} · تعادل ${h2h.draws ?: 0} · ${displayTeam(match.away_team)} ${h2h.away_wins ?: 0}", style = MaterialTheme.typography.bodySmall) }
      // This checks for null rather than blank, so a blank stage hides its row without showing
      // this empty message.
      if (details.stage == null && details.round == null && details.venue == null && details.form_home == null && details.form_away == null && details.h2h == null) Text("لا توجد إحصاءات موثقة لهذه المباراة بعد.", color = MaterialTheme.colorScheme.onSurfaceVariant)
    } ?: if (!detailsLoading.value) Text("تفاصيل إضافية غير متاحة حالياً.", color = MaterialTheme.colorScheme.onSurfaceVariant) else Unit
  }
}
