/*
 * Click handler for one match card that can be used wherever a () -> Unit is expected. While
 * selection mode is on, it forwards the match id to toggleAi with the shared AI selection state.
 * Otherwise it opens the match and passes a return point so the caller can restore the list.
 */
package com.alratec.picks

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import java.time.LocalDate
import java.util.ArrayList

internal class MatchClickAction(
    private val match: TrialMatch,
    private val onOpen: (TrialMatch, MatchesReturnPoint) -> Unit,
    private val day: LocalDate,
    private val listState: LazyListState,
    private val selecting: MutableState<Boolean>,
    private val selectableIds: MutableState<Set<Long>>,
    private val aiSelected: MutableState<ArrayList<Long>>,
    private val maxAiMatches: MutableIntState,
    private val aiRequestId: MutableState<String?>,
) : () -> Unit {

    override fun invoke(): Unit {
        // Em modo de seleção o toque marca/desmarca o jogo; caso contrário abre-o guardando a posição da lista
        if (selecting.value) {
            toggleAi(selectableIds, aiSelected, maxAiMatches, aiRequestId, match.id)
        } else {
            // The return point stores the day as an ISO date string, plus the first visible item
            // index and scroll offset read at the moment of the click.
            onOpen(
                match,
                MatchesReturnPoint(
                    day = day.toString(),
                    firstIndex = listState.firstVisibleItemIndex,
                    firstOffset = listState.firstVisibleItemScrollOffset,
                ),
            )
        }
    }
}
