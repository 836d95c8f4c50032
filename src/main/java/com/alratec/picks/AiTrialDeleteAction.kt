/*
 * Click callback that stores a conversation's event id as the pending delete target.
 */
package com.alratec.picks

import androidx.compose.runtime.MutableState

internal class AiTrialDeleteAction(
    private val chat: AssistantConversation,
    private val deleteTarget: MutableState<Long?>
) : () -> Unit {
    override fun invoke() {
        deleteTarget.value = chat.event_id
    }
}
