/*
 * Shows items[index] as a conversation bubble; the cast throws if that item is not a TrialMessage.
 */
package com.alratec.picks

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
private fun LazyItemScope.AiTrialItemContent(items: List<Any>, index: Int) {
    val message = items[index] as TrialMessage
    ConversationBubble(message)
}
