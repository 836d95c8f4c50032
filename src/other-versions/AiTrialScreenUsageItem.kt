/*
 * Renders the plan-and-usage entry of a lazy list and then a paid-questions row. Callers own the
 * MutableState holders, and this item reads them during composition, so a change to any of them
 * recomposes it. A plan of "standard" or "vip", or test mode, shows the usage card with a refresh
 * action; any other plan shows a locked panel with a membership button. Both refresh buttons run
 * their loads in the caller's scope, and the row below always shows, whichever branch is taken.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

// ============ LazyItemScope wrapper for AiTrialScreen ============

@Composable
fun LazyItemScope.AiTrialScreenUsageItem(
    isTest: Boolean,
    scope: CoroutineScope,
    repo: OctopusRepository,
    onMembership: () -> Unit,
    membershipPlan: MutableState<String>,
    limitUsage: MutableState<com.alratec.picks.MembershipUsage?>,
    membershipEnd: MutableState<String>,
    usageUnavailable: MutableState<Boolean>,
    usageLoading: MutableState<Boolean>,
    availablePaidQuestions: MutableIntState,
) {
    // Plan and usage
    val plan = membershipPlan.value
    // The check is exact and case-sensitive, so "VIP" or "premium" fall to the locked panel unless
    // isTest is true.
    if (plan in listOf("standard","vip") || isTest) {
        // p reads the same state as plan; each value is read once here and passed on as a plain
        // value.
        val lu = limitUsage.value; val p = membershipPlan.value; val mEnd = membershipEnd.value
        val unavail = usageUnavailable.value; val loading = usageLoading.value
        // The refresh lambda hands every state holder to refreshUsage together with the caller's
        // scope and the test flag.
        AssistantUsageCard(
            lu,
            p,
            mEnd,
            unavail,
            loading,
            isTest,
            { refreshUsage(scope, repo, isTest, usageLoading, limitUsage, membershipPlan, membershipEnd, usageUnavailable, availablePaidQuestions) },
            onMembership,
        )
    } else {
        // Without a qualifying plan, only a notice and a button that calls onMembership are shown.
        Panel("الاشتراك والاستهلاك") {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Text("هذه الميزة غير متاحة ضمن باقتك الحالية.")
                Button(onClick = onMembership, modifier = Modifier.fillMaxWidth()) { Text("Membership", maxLines = 1, softWrap = false) }
            }
        }
    }

    // Paid questions row
    val pq = availablePaidQuestions.intValue
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Text("الأسئلة المشتراة المتاحة: $pq", style = MaterialTheme.typography.labelMedium)
        // Only availablePaidQuestions is passed here, so this refresh does not touch the usage
        // card's state.
        TextButton(onClick = { refreshPaidQuestions(scope, repo, availablePaidQuestions) }) { Text("Refresh", maxLines = 1, softWrap = false) }
    }
}
