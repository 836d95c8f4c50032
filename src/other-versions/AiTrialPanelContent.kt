/*
 * Lays out a full-width button showing the reset label which, when tapped, writes a retry-time
 * message built from damascusTime(reset) into the shared error state, then an upgrade button that
 * calls onMembership.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
private fun ColumnScope.AiTrialPanelContent(
    reset: String,
    usage: MembershipUsage,
    error: MutableState<String?>,
    onMembership: () -> Unit,
) {
    // The click lambda is remembered with reset as its key, so it is rebuilt only when reset
    // changes.
    OutlinedButton(
        onClick = remember(reset) {
            {
                error.value =
                    "يمكنك المحاولة عند ${damascusTime(reset)}"
            }
        },
        modifier = Modifier.fillMaxWidth(),
    ) { AiTrialResetLabel(reset) }
    // When usage.upgrade is null, no upgrade button is drawn.
    usage.upgrade?.let { upgrade ->
        OutlinedButton(
            onClick = onMembership,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(
                "الترقية إلى VIP · ${upgrade.price_usd} USD",
            )
        }
    }
}
