/*
 * Renders a failure card inside a lazy chat list item, showing the screen error or, when that is
 * blank, the current task's error. Its retry button calls aiTrialScreenSend with force = true and
 * passes every shared state holder through, so the send logic can update messages, selection,
 * membership, usage, purchase and failure state itself. For test accounts it also builds a
 * diagnostic string from the task, shows it and lets it be copied to the clipboard. The card keeps
 * no state of its own; everything it reads or changes belongs to the caller.
 */
package com.alratec.picks

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

// Failure card shown in the chat list: error text, a retry button and, for test accounts, a copyable diagnostic.
@Composable
internal fun LazyItemScope.AiTrialScreenSurface(
    busy: Boolean,
    isTest: Boolean,
    pendingPurchaseState: MutableState<StoreProduct?>,
    repo: OctopusRepository,
    inputState: MutableState<String>,
    pendingFailureQuestion: String,
    currentTask: AiChatTaskState?,
    errorState: MutableState<String>,
    messages: SnapshotStateList<TrialMessage>,
    selectedState: MutableState<TrialMatch?>,
    membershipPlanState: MutableState<String?>,
    limitUsageState: MutableState<MembershipUsage?>,
    availablePaidQuestionsState: MutableIntState,
    failedQuestionState: MutableState<String?>,
    clipboard: ClipboardManager,
) {
    // Card frame with a faint assistantGold border at 40% alpha, which sets the failure card apart
    // from ordinary list items.
    Surface(
        shape = RoundedCornerShape(15.dp),
        color = MaterialTheme.colorScheme.surfaceVariant,
        border = BorderStroke(1.dp, assistantGold.copy(alpha = .4f))
    ) {
        // The column stacks the error text, the retry button and the optional diagnostic block
        // with 8dp between them.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A blank screen error falls back to the task's own error.
            Text(
                errorState.value.ifBlank { currentTask?.error.orEmpty() },
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall
            )
            // Retry hands over the caller's state holders unchanged, with force fixed to true and
            // pendingFailureQuestion passed along as the question tied to this failure.
            OutlinedButton(
                onClick = {
                    aiTrialScreenSend(
                        busy = busy,
                        isTest = isTest,
                        messages = messages,
                        repo = repo,
                        selectedState = selectedState,
                        errorState = errorState,
                        membershipPlanState = membershipPlanState,
                        limitUsageState = limitUsageState,
                        availablePaidQuestionsState = availablePaidQuestionsState,
                        pendingPurchaseState = pendingPurchaseState,
                        failedQuestionState = failedQuestionState,
                        inputState = inputState,
                        pendingFailureQuestion = pendingFailureQuestion,
                        force = true,
                    )
                },
                modifier = Modifier.fillMaxWidth()
            ) { Text("إعادة المحاولة") }
            // The diagnostic block is built only when isTest is true, so other accounts see just
            // the error text and the retry button.
            if (isTest) {
                // The task's own diagnostic wins; otherwise a non-null errorKey is joined with the
                // fixed fallback, so errorKey "timeout" gives "timeout · Client request failed",
                // and a null task or key leaves just "Client request failed".
                val diagnostic = currentTask?.diagnostic ?: listOfNotNull(
                    currentTask?.errorKey,
                    "Client request failed"
                ).joinToString(" · ")
                HorizontalDivider(color = assistantTeal.copy(alpha = .3f))
                Row(
                    Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        "تشخيص مؤقت · حساب TEST",
                        color = assistantTeal,
                        style = MaterialTheme.typography.labelSmall
                    )
                    // Copies the same diagnostic string that is shown below, so the copied text
                    // always matches what is on screen.
                    TextButton(
                        onClick = { clipboard.setText(AnnotatedString(diagnostic)) }
                    ) { Text("نسخ", maxLines = 1) }
                }
                Text(
                    diagnostic,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}
