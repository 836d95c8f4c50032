/*
 * Renders one collapsible league group in a pick tree: a tappable header with the league logo,
 * name, and match and pick counts, and below it the league's matches, animated in and out. The
 * caller owns the open flag, press source and scale state, so this code only flips leagueOpen and
 * reads leagueScale. The matches content is built first and then invoked inside
 * AnimatedVisibility.
 */
package com.alratec.picks

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun PickTreeLeagueSection(
    leagueScale: State<Float>,
    leaguePress: MutableInteractionSource,
    leagueOpen: MutableState<Boolean>,
    leagueLabel: String,
    league: Map.Entry<String, List<Pick>>,
    matches: Map<Long, List<Pick>>,
    expandedInitially: Boolean,
    onSave: (Pick, (Boolean) -> Unit) -> Unit,
    onPreview: (Pick) -> Unit,
    onUpgrade: () -> Unit,
    onOpen: (Pick) -> Unit,
    revealPickId: Long?,
) {
    Column {
        // Tapping the header toggles leagueOpen. With indication set to null no ripple appears,
        // and presses are reported to the caller's leaguePress source.
        Row(
            modifier = Modifier.fillMaxWidth().graphicsLayer {
                // Reading leagueScale inside the graphicsLayer block means scale changes update
                // only the layer, without recomposing the row.
                scaleX = leagueScale.value
                scaleY = leagueScale.value
            }.clickable(
                interactionSource = leaguePress,
                indication = null,
                onClick = { leagueOpen.value = !leagueOpen.value },
            ).padding(all = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(13.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The logo comes from the first pick in the league's list, and first() throws on an
            // empty list, so every league passed in must hold at least one pick.
            SportsLogo(
                name = leagueLabel,
                active = true,
                size = 50,
                logoUrl = league.value.first().league_logo,
            )
            Column(modifier = Modifier.weight(1f)) {
                // For example, a label with any ASCII letter, such as "Serie A", gets latinFont,
                // while a label with none passes null and keeps titleMedium's own family.
                Text(
                    text = leagueLabel,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                    // Labels containing Latin letters use the Latin font
                    fontFamily = if (leagueLabel.any { it in 'A'..'Z' || it in 'a'..'z' }) latinFont else null,
                )
                // matches.size counts match keys and league.value.size counts picks, so 5 matches
                // with 12 picks reads as 5 and 12 joined by a middle dot.
                Text(
                    text = (matches.size.toString() + " " + localText("مباراة")) + " · " + (league.value.size.toString() + " " + localText("توصية")),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            // The mark reads the same leagueOpen flag as the body, so it always matches the
            // expanded state.
            ExpansionMark(open = leagueOpen.value, primary = true)
        }
        // The returned content is called at the end with the AnimatedVisibility scope.
        val matchesContent = PickTreeItemsVisibilityContent(
            matches = matches,
            expandedInitially = expandedInitially,
            onSave = onSave,
            onPreview = onPreview,
            onUpgrade = onUpgrade,
            onOpen = onOpen,
            revealPickId = revealPickId,
        )
        // Entering fades over 190 ms after a 30 ms delay while expanding and sliding over 250 ms.
        // Exiting is shorter, with a 110 ms fade and a 185 ms shrink.
        AnimatedVisibility(
            visible = leagueOpen.value, enter = fadeIn(
                animationSpec = tween(
                    durationMillis = 190,
                    delayMillis = 30,
                ),
            ) + expandVertically(
                animationSpec = tween(
                    durationMillis = 250,
                ),
            ) + slideInVertically(
                animationSpec = tween(
                    durationMillis = 250,
                ),
                initialOffsetY = { expansionEnterOffset(it, leagueSlideOffset) },
            ), exit = fadeOut(
                animationSpec = tween(
                    durationMillis = 110,
                ),
            ) + shrinkVertically(
                animationSpec = tween(
                    durationMillis = 185,
                ),
            ),) {
            // This passes the AnimatedVisibilityScope through to the match items.
            matchesContent(this)
        }
    }
}
