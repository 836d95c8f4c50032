/*
 * Adapts toggleAi to a (Boolean) -> Unit callback. The Boolean argument is ignored, so every call
 * is forwarded with the same state and match id.
 */
package com.alratec.picks

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import java.util.ArrayList

internal class AiToggleAction(
    private val match: TrialMatch,
    private val selectableIds: MutableState<Set<Long>>,
    private val aiSelected: MutableState<ArrayList<Long>>,
    private val maxAiMatches: MutableIntState,
    private val aiRequestId: MutableState<String?>,
) : (Boolean) -> Unit {

    override fun invoke(it: Boolean): Unit {
        toggleAi(selectableIds, aiSelected, maxAiMatches, aiRequestId, match.id)
    }
}
