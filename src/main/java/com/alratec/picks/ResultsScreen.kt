/*
 * The results tab: settled single picks or settled packages. For single picks, the header shows
 * the success rate of the chosen period with its won, lost and void counts, and the rates of
 * today, this week, this month and all time; the settled picks of the period follow as a tree.
 */
package com.alratec.picks

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.temporal.WeekFields
import kotlin.math.roundToInt

/**
 * Whether a settled pick falls in the period: "day" is today, "week" the ISO week of today,
 * "month" the calendar month of today; "all" and unknown keys take every pick. The event date
 * decides, the settling time only when the event date is missing.
 */
internal fun resultsPeriodMatches(pick: Pick, period: String, today: LocalDate): Boolean {
    if (period == "all") return true
    val date = (pick.event_date ?: pick.settled_at).pickDay()
    return when (period) {
        "day" -> date == today
        "week" -> date.get(WeekFields.ISO.weekBasedYear()) == today.get(WeekFields.ISO.weekBasedYear()) &&
            date.get(WeekFields.ISO.weekOfWeekBasedYear()) == today.get(WeekFields.ISO.weekOfWeekBasedYear())
        "month" -> date.year == today.year && date.month == today.month
        else -> true
    }
}

/** Void picks count for neither side; with no won or lost pick the rate is 0. */
internal fun rateMetric(picks: List<Pick>): RateMetric {
    val won = picks.count { it.status == "won" }
    val lost = picks.count { it.status == "lost" }
    return RateMetric(if (won + lost == 0) 0 else (won * 100.0 / (won + lost)).roundToInt(), won, lost)
}

/** A ring filled to the rate, the rate in its middle and the won-of-decided count below it. */
@Composable
internal fun RateRing(rate: Int, won: Int, lost: Int, size: Dp = 92.dp) {
    val track = MaterialTheme.colorScheme.outline.copy(alpha = .25f)
    val fill = MaterialTheme.colorScheme.primary
    Box(Modifier.size(size), contentAlignment = Alignment.Center) {
        Canvas(Modifier.fillMaxSize()) {
            val stroke = Stroke(width = this.size.minDimension * .09f, cap = StrokeCap.Round)
            drawArc(track, 0f, 360f, useCenter = false, style = stroke)
            drawArc(fill, -90f, 360f * rate.coerceIn(0, 100) / 100f, useCenter = false, style = stroke)
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text("$rate%", fontFamily = latinFont, fontWeight = FontWeight.Black, style = MaterialTheme.typography.titleMedium)
            Text("$won/${won + lost}", fontFamily = latinFont, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
        }
    }
}

@Composable
internal fun RateRing(metric: RateMetric, label: String, modifier: Modifier = Modifier) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        RateRing(metric.rate, metric.won, metric.lost, 64.dp)
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
    }
}

/** The labelled rings two to a row. */
@Composable
internal fun RateMetricsGrid(metrics: List<Pair<String, RateMetric>>) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        metrics.chunked(2).forEach { row ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                row.forEach { (label, metric) -> RateRing(metric, label, Modifier.weight(1f)) }
            }
        }
    }
}

@Composable
internal fun PulseMetric(value: String, label: String, modifier: Modifier = Modifier) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(value, color = MaterialTheme.colorScheme.primary, fontFamily = latinFont, fontWeight = FontWeight.Black, style = MaterialTheme.typography.titleLarge)
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
    }
}

@Composable
fun ResultsScreen(repo: OctopusRepository, authenticated: Boolean, reselect: Int = 0) {
    var packages by rememberSaveable { mutableStateOf(false) }
    val period = rememberSaveable { mutableStateOf("day") }
    val msg = remember { mutableStateOf("") }
    val epoch = remember { mutableIntStateOf(0) }
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    LaunchedEffect(reselect) { if (reselect > 0) ScrollToTopEffect(listState)(this) }
    val onSave: (Pick, (Boolean) -> Unit) -> Unit = { pick, done -> scope.launch { resultsScreenSaveToggle(repo, pick, done, epoch, msg) } }
    val onOpen: (Pick) -> Unit = { pick -> scope.launch { resultsScreenViewPick(repo, pick) } }
    Column(Modifier.fillMaxSize()) {
        PackageSectionTabs(packages, onPackages = { packages = true }, onSingle = { packages = false })
        if (packages) {
            PackageResultsScreen(repo, reselect)
        } else {
            // Settled picks are not previewed or bought from here, so those actions do nothing.
            Remote("results-${repo.session.token}", { repo.results() }, epoch.intValue) { data, reload ->
                val today = LocalDate.now(matchZone)
                val shown = data.all.filter { resultsPeriodMatches(it, period.value, today) }
                val calculated = rateMetric(shown)
                // The administrator's adjustment moves the shown rate, never beyond 0 to 100.
                val adjusted = (calculated.rate + data.adjustment.roundToInt()).coerceIn(0, 100)
                val metrics = listOf("اليوم" to "day", "الأسبوع" to "week", "الشهر" to "month", "العامة" to "all").map { (label, key) ->
                    localText(label) to rateMetric(data.all.filter { resultsPeriodMatches(it, key, today) })
                }
                LazyColumn(
                    Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(bottom = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    item {
                        ResultsHeaderItem(reload, adjusted, calculated.rate, calculated.won, calculated.lost, metrics, shown.count { it.status == "void" })
                    }
                    item { PeriodFilterItem(period) }
                    if (msg.value.isNotEmpty()) item { ResultsMessageItem(msg) }
                    if (shown.isEmpty()) item { EmptyBox("لا توجد نتائج في هذه الفترة.", null) }
                    pickTree(shown, false, onSave, {}, {}, onOpen, null)
                }
            }
        }
    }
}
