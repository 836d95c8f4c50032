package com.alratec.picks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

// Loads all picks (cached per match key) and shows the ones for this match.
@Composable
internal fun MatchDetailPicksItem(match: TrialMatch, repo: OctopusRepository, onPicks: () -> Unit) = Remote<List<Pick>>("match-picks-${match.id}", remember(repo) { { loadMatchPicks(repo) } }) { all, _ -> MatchDetailPicksPanel(match, onPicks, all) }
