/*
 * Renders the admin picks panel for one match and passes only its picks, plus the callback, to
 * PicksContent.
 */
package com.alratec.picks

import androidx.compose.runtime.Composable

// Admin picks panel for a single match: keeps only the picks of this event.
@Composable
internal fun MatchDetailPicksPanel(match: TrialMatch, onPicks: () -> Unit, all: List<Pick>) {
    // A match with no picks gives an empty list; the panel still renders.
    val list = all.filter { it.event_id == match.id }
    Panel(titleAr = "توصيات الإدارة", ageLabel = null) { MatchDetailPicksContent(list, onPicks) }
}
