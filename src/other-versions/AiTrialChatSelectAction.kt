/*
 * Serves as a click callback that builds a TrialMatch from a saved conversation. It then passes
 * that match to aiTrialScreenChoose together with the screen's shared chat state, so picking a
 * past chat reuses the normal match-selection path.
 */
package com.alratec.picks

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class AiTrialChatSelectAction(
    private val chat: AssistantConversation,
    private val messages: SnapshotStateList<TrialMessage>,
    private val chatEpoch: MutableIntState,
    private val selected: MutableState<TrialMatch?>,
    private val availability: MutableState<TrialAvailability?>,
    private val error: MutableState<String>,
    private val input: MutableState<String>,
    private val failedQuestion: MutableState<String>
) : () -> Unit {
    override fun invoke() = aiTrialScreenChoose(
        messages,
        chatEpoch,
        selected,
        availability,
        error,
        input,
        failedQuestion,
        TrialMatch(
            event_id = chat.event_id,
            home_team = chat.home_team.orEmpty(),
            away_team = chat.away_team.orEmpty(),
            event_date = chat.event_date,
            league_name = chat.league_name,
            status = chat.status
        )
    )
}
