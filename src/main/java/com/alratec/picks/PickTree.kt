/*
 * The picks tree shared by the pick lists: one card per league (PickTreeLeagueSection), inside it
 * one card per match (PickTreeItemsVisibilityContent and the header drawn here), inside that one
 * row per pick (PickItem).
 */
package com.alratec.picks

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/** Opening sections slide in from this share of their height above, as if unfolding. */
internal const val leagueSlideOffset = 0.12f

internal fun expansionEnterOffset(fullHeight: Int, share: Float): Int = -(fullHeight * share).roundToInt()

/**
 * One match card's content: the fixture header, which opens and closes the card, and the match's
 * picks below it.
 */
@Composable
internal fun pickTreeItemContent(
    scaleState: State<Float>,
    interactionSource: MutableInteractionSource,
    expandedState: MutableState<Boolean>,
    representative: Pick,
    matchPicks: List<Pick>,
    onSave: (Pick, (Boolean) -> Unit) -> Unit,
    onPreview: (Pick) -> Unit,
    onUpgrade: () -> Unit,
    onOpen: (Pick) -> Unit,
    revealPickId: Long?,
) {
    Column {
        Row(
            modifier = Modifier.fillMaxWidth().graphicsLayer {
                scaleX = scaleState.value
                scaleY = scaleState.value
            }.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { expandedState.value = !expandedState.value },
            ).padding(13.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(3.dp)) {
                Text(localizedFixtureText(representative.home_team, representative.away_team), fontWeight = FontWeight.Bold)
                Text(
                    fixtureDate(representative.event_date.orEmpty()) + " · " + matchPicks.size + " " + localText("توصية"),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            ExpansionMark(open = expandedState.value)
        }
        AnimatedVisibility(
            visible = expandedState.value,
            enter = fadeIn(tween(180)) + expandVertically(tween(230)) +
                slideInVertically(tween(230), initialOffsetY = { expansionEnterOffset(it, leagueSlideOffset) }),
            exit = fadeOut(tween(110)) + shrinkVertically(tween(180)),
        ) {
            PickTreeColumnContent(matchPicks, onSave, onPreview, onUpgrade, onOpen, revealPickId)(this)
        }
    }
}

/**
 * Adds one league card per league to a list, leagues in order of first appearance. Leagues start
 * open; match cards start as expandedInitially says.
 */
internal fun LazyListScope.pickTree(
    picks: List<Pick>,
    expandedInitially: Boolean,
    onSave: (Pick, (Boolean) -> Unit) -> Unit,
    onPreview: (Pick) -> Unit,
    onUpgrade: () -> Unit,
    onOpen: (Pick) -> Unit,
    revealPickId: Long?,
) {
    // Picks without a league name share one "other competition" section.
    val leagues = picks.groupBy { it.league_name?.takeIf { name -> name.isNotBlank() } ?: "" }.entries.toList()
    // Keyed by the league's first pick, so a message row added above keeps each card's open
    // state. Pick ids are unique even when one list holds two trees (Home's open and settled
    // picks) with the same leagues.
    items(leagues, key = { "league-" + it.value.first().id }) { league ->
        val leagueOpen = remember { mutableStateOf(true) }
        val leaguePress = remember { MutableInteractionSource() }
        val leagueScale = animateFloatAsState(if (leaguePress.collectIsPressedAsState().value) 0.985f else 1f, tween(120), label = "league press")
        val first = league.value.first()
        val leagueLabel = if (league.key.isEmpty()) localText("بطولة أخرى") else displayLeague(first.league_name, first.league_country)
        Surface(
            modifier = Modifier.padding(horizontal = 12.dp),
            shape = RoundedCornerShape(18.dp),
            color = MaterialTheme.colorScheme.surface,
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline.copy(alpha = .30f)),
        ) {
            PickTreeLeagueSection(
                leagueScale = leagueScale,
                leaguePress = leaguePress,
                leagueOpen = leagueOpen,
                leagueLabel = leagueLabel,
                league = league,
                matches = league.value.groupBy { it.event_id },
                expandedInitially = expandedInitially,
                onSave = onSave,
                onPreview = onPreview,
                onUpgrade = onUpgrade,
                onOpen = onOpen,
                revealPickId = revealPickId,
            )
        }
    }
}
