/*
 * Renders one saved conversation from a lazy list as a rounded card with a teal border. Tapping
 * the card passes that conversation to openAiTrialConversation, together with the message list,
 * the chat epoch, the selection, availability, error, input and failed-question states.
 * AiTrialConversationCardContent draws the card body and receives deleteTarget.
 */
package com.alratec.picks

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun LazyItemScope.AiTrialConversationItem(
    items: List<AssistantConversation>,
    i: Int,
    input: MutableState<Any?>,
    messages: SnapshotStateList<Any?>,
    chatEpoch: MutableIntState,
    selected: MutableState<Any?>,
    availability: MutableState<Any?>,
    error: MutableState<Any?>,
    failedQuestion: MutableState<Any?>,
    deleteTarget: MutableState<Any?>,
) {
    // i must be a valid index into items, or this lookup throws.
    val conversation = items[i]
    Surface(
        modifier = Modifier.fillMaxWidth().clickable(
            onClick = remember(input, conversation) {
                {
                    // The handler is remembered with only input and conversation as keys. The
                    // other holders passed here are captured when the lambda is built, so if only
                    // they change, the handler is not rebuilt.
                    openAiTrialConversation(
                        conversation,
                        messages,
                        chatEpoch,
                        selected,
                        availability,
                        error,
                        input,
                        failedQuestion,
                    )
                }
            },
        ),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surface,
        border = BorderStroke(1.dp, assistantTeal.copy(alpha = .42f)),
    ) {
        // deleteTarget is not used in this composable and goes only to the card content.
        AiTrialConversationCardContent(conversation, deleteTarget)
    }
}
