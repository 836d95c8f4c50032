/*
 * Renders one league group as an expandable section with a view for each of its matches, reading
 * each match's existing entry and the daily limit from the shared competition result. A pick
 * launches a repository call on the given scope and then reports its outcome through the shared
 * message state.
 */
package com.alratec.picks

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// One expandable section per league, listing its matches.
class LeagueItem(
    private val items: List<Map.Entry<String, List<ContestMatch>>>,
    private val otherLeague: String,
    private val state: CompetitionResult,
    private val scope: CoroutineScope,
    private val repo: OctopusRepository,
    private val msg: MutableState<String>,
    private val epoch: MutableIntState,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // Index must be valid for items, and first() below throws if a group's match list is
        // empty.
        val leagueMatches = items[index].value
        // The section title comes from the first match's league name.
        val leagueName = leagueMatches.first().league_name?.takeIf { it.isNotBlank() } ?: otherLeague
        Expandable(
            leagueName,
            "${leagueMatches.size} ${localText("مباراة")}",
        ) {
            leagueMatches.forEach { match ->
                // Each match view
                val entry = state.entries.firstOrNull { it.event_id == match.id }
                // Blocking applies only to matches without an entry: with daily_used 3 and
                // daily_limit 3, a match already picked is not blocked but unpicked ones are.
                val entryBlocked =
                    state.daily_used >= state.daily_limit && entry == null
                ContestMatchView(
                    match,
                    entry,
                    entryBlocked,
                    { selectedOddId: Long ->
                        scope.launch {
                            try {
                                repo.entry(match.id, selectedOddId)
                                msg.value = "تم تثبيت الاختيار"
                                // Epoch is incremented only after the entry call returns, so a
                                // thrown error leaves it unchanged.
                                epoch.intValue = epoch.intValue + 1
                            } catch (e: Exception) {
                                // An AppError supplies its own message; any other exception gets a
                                // fixed fallback message.
                                msg.value =
                                    (e as? AppError)?.messageAr ?: "تعذر تثبيت الاختيار"
                            }
                        }
                    },
                )
            }
        }
    }
}
