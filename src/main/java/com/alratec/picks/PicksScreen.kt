/*
 * The picks tab: single picks or packages. Single picks are filtered by audience and by day (the
 * filter header with its day rail stays on top) and shown as the league tree. Opening a pick
 * records a view; a locked Premium pick may be unlocked once with the account's free preview,
 * after a confirmation.
 */
package com.alratec.picks

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.EventBusy
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import java.time.LocalDate

/**
 * The filter chips store "all", "standard" or "free". "standard" (PREMIUM ✦) takes every paid
 * audience, VIP included, as the premium filter does elsewhere (contentAudienceMatches).
 */
internal fun picksFilterMatches(pick: Pick, filter: String): Boolean =
    contentAudienceMatches(pick.audience, pick.locked, if (filter == "standard") "premium" else filter)

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PicksScreen(repo: OctopusRepository, navigate: (String) -> Unit, authenticated: Boolean, reselect: Int = 0) {
    var packages by rememberSaveable { mutableStateOf(false) }
    val filter = rememberSaveable { mutableStateOf("all") }
    val selectedDay = rememberSaveable { mutableStateOf(LocalDate.now(matchZone)) }
    val msg = remember { mutableStateOf("") }
    val epoch = remember { mutableIntStateOf(0) }
    val revealedPickId = remember { mutableStateOf<Long?>(null) }
    // The locked pick waiting for the free-preview confirmation, if any.
    val pendingPreview = remember { mutableStateOf<Pick?>(null) }
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    LaunchedEffect(reselect) { if (reselect > 0) ScrollToTopEffect(listState)(this) }
    // Guests are sent to sign in first, as the premium card on Home does.
    val onUpgrade = { navigate(if (authenticated) "membership" else "account") }
    val onSave: (Pick, (Boolean) -> Unit) -> Unit = { pick, done -> scope.launch { saveAction(repo, pick, done, epoch, msg) } }
    val onOpen: (Pick) -> Unit = { pick -> scope.launch { openPickAction(repo, pick) } }
    Column(Modifier.fillMaxSize()) {
        PackageSectionTabs(packages, onPackages = { packages = true }, onSingle = { packages = false })
        if (packages) {
            PackagesScreen(repo, navigate, reselect)
        } else {
            Remote("picks-${repo.session.token}", { repo.picks() }, epoch.intValue) { picks, _ ->
                val shown = picks.filter { picksFilterMatches(it, filter.value) }
                // The rail counts follow the audience filter, so each cell tells what its day holds.
                val counts = PickDayGrouping(shown).eachCount()
                val dayPicks = shown.filter { it.event_date.pickDay() == selectedDay.value }
                LazyColumn(
                    Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(bottom = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    stickyHeader { PicksFilterHeader(counts, filter, selectedDay)(this) }
                    if (msg.value.isNotEmpty()) item { PickErrorText(msg)(this) }
                    item { PickCountLabel(dayPicks)(this) }
                    if (dayPicks.isEmpty()) {
                        item {
                            Column(Modifier.padding(horizontal = 16.dp)) {
                                InfoBox("لا توجد توصيات منشورة لهذا اليوم", "اسحب شريط الأيام أو اختر تاريخًا آخر من التقويم.", Icons.Outlined.EventBusy)
                            }
                        }
                    }
                    pickTree(dayPicks, false, onSave, { pendingPreview.value = it }, onUpgrade, onOpen, revealedPickId.value)
                }
            }
        }
    }
    pendingPreview.value?.let { pick ->
        AlertDialog(
            onDismissRequest = { pendingPreview.value = null },
            title = { Text(localText("معاينة PREMIUM المجانية")) },
            text = { Text(localText("لديك معاينة مجانية واحدة طوال عمر الحساب. هل تريد استخدامها لفتح هذه التوصية بشكل دائم؟")) },
            confirmButton = {
                TextButton(onClick = {
                    pendingPreview.value = null
                    scope.launch { previewPick(repo, pick, revealedPickId, epoch, msg) }
                }) { Text(localText("نعم")) }
            },
            dismissButton = { previewPickButton(pendingPreview) },
        )
    }
}
