/*
 * Deletes an assistant conversation through the repository, then removes it locally or records an
 * error.
 */
package com.alratec.picks

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException

internal suspend fun deleteConversation(
  repository: OctopusRepository,
  id: Long,
  conversations: MutableState<List<AssistantConversation>>,
  error: MutableState<String?>,
) {
  try {
    repository.deleteAssistantHistory(id)
    // Runs only after deletion succeeds, so a failure leaves the list unchanged.
    conversations.value = conversations.value.filter { it.event_id != id }
  } catch (e: CancellationException) {
    // Leaving the screen cancels the delete; that is no delete error and is passed on.
    throw e
  } catch (e: Exception) {
    error.value = (e as? AppError)?.messageAr ?: "تعذر حذف المحادثة"
  }
}
