/*
 * Renders the picks-package screens: a tab switch between single picks and packages, an expandable
 * card per package, Arabic labels for AI package legs, a filtered packages list and a
 * settled-results list. PackagesScreen and PackageResultsScreen each load their data through
 * Remote with a key that includes the session token. Each also passes a local refresh counter to
 * Remote, which the screen increments when its tab is reselected or, for packages, after a
 * purchase. Results are filtered by day period and source before the counts and win rate are
 * computed, so the summary always describes exactly the rows listed below it.
 */
package com.alratec.picks

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.temporal.WeekFields
import java.util.Locale

@Composable
fun PackageSectionTabs(packages: Boolean, onPackages: () -> Unit, onSingle: () -> Unit) {
    // The language check is a plain comparison with "ar"; any other value, including an empty or
    // unknown code, gets the English labels.
    val isArabic = LocalAppLanguage.current == "ar"
    val labels = if (isArabic) listOf("توصيات فردية", "بكجات") else listOf("Single picks", "Packages")
    Surface(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        shape = RoundedCornerShape(18.dp),
        color = MaterialTheme.colorScheme.surfaceVariant,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline.copy(alpha = .5f)),
    ) {
        // The fixed 52dp height minus 4dp padding on each side leaves the content a 44dp-tall
        // area; BoxWithConstraints gives the content its measured width.
        BoxWithConstraints(Modifier.fillMaxWidth().height(52.dp).padding(4.dp)) {
            PackageSectionTabsContent(packages, labels, onPackages, onSingle)(this)
        }
    }
}

@Composable
internal fun CouponCard(
    coupon: PickPackage,
    showResult: Boolean = false,
    onSubscribe: () -> Unit = {},
) {
    // Keyed by coupon.id, so when this card is reused for a different package the expanded state
    // starts closed again instead of carrying over.
    var open by remember(coupon.id) { mutableStateOf(false) }
    val isArabic = LocalAppLanguage.current == "ar"
    val isAi = coupon.source == "ai"
    // A missing combined_odds becomes 0.0, which the non-AI branch prints as "0.00" rather than
    // hiding the figure.
    val odds = coupon.combined_odds ?: 0.0
    // Any risk_level other than the three known keys, including null, shows a dash.
    val riskLabel = when (coupon.risk_level) {
        "low" -> if (isArabic) "منخفضة" else "Low"
        "medium" -> if (isArabic) "متوسطة" else "Medium"
        "high" -> if (isArabic) "مرتفعة" else "High"
        else -> "—"
    }
    Surface(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 5.dp),
        shape = RoundedCornerShape(18.dp),
        color = MaterialTheme.colorScheme.surface,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline.copy(alpha = .6f)),
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .clickable { if (coupon.locked) onSubscribe() else open = !open }
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
                    val rawName = coupon.name
                    // Fallback order: the server name if it has any non-blank text, then a generic
                    // AI package title for source "ai", otherwise a numbered title built from the
                    // id, e.g. id 42 gives "Package #42" in English.
                    val name = when {
                        rawName.isNotBlank() -> rawName
                        isAi && isArabic -> "بكج الذكاء الاصطناعي"
                        isAi -> "AI package"
                        isArabic -> "بكج #${coupon.id}"
                        else -> "Package #${coupon.id}"
                    }
                    Text(brandedMixedText(name), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Black)
                    // Any audience value other than "free", including null, is shown as PREMIUM.
                    val packageType = if (coupon.audience == "free") "FREE" else "PREMIUM"
                    val visibility = if (coupon.locked) {
                        if (isArabic) "مقفلة" else "Locked"
                    } else if (isArabic) {
                        "متاحة لك"
                    } else {
                        "Available"
                    }
                    val legWord = if (isArabic) " خيارات" else " legs"
                    Text(
                        "${coupon.leg_count}$legWord · $packageType · $visibility",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
                Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.Top) {
                    // AI packages show a badge and their risk level in place of the total odds;
                    // only non-AI packages show the combined odds figure.
                    if (isAi) {
                        Surface(
                            shape = RoundedCornerShape(11.dp),
                            color = gold.copy(alpha = .17f),
                            border = BorderStroke(1.dp, gold),
                        ) {
                            AiBadgeLabel()
                        }
                        Text(
                            (if (isArabic) "المخاطرة: " else "Risk: ") + riskLabel,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    } else {
                        Text(
                            "%.2f".format(Locale.US, odds),
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 23.sp,
                            fontWeight = FontWeight.Black,
                        )
                        Text(
                            if (isArabic) "المعامل الإجمالي" else "Total odds",
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
            }
            if (showResult) {
                // Only "won" and "lost" get their own colours; "void" uses the muted text colour,
                // and any other status, such as a still-pending one, uses the primary colour.
                val statusColor = when (coupon.status) {
                    "won" -> Color(0xFF48D69C)
                    "lost" -> Color(0xFFFF6D7E)
                    "void" -> MaterialTheme.colorScheme.onSurfaceVariant
                    else -> MaterialTheme.colorScheme.primary
                }
                Surface(
                    shape = RoundedCornerShape(12.dp),
                    color = statusColor.copy(alpha = .11f),
                    border = BorderStroke(1.dp, statusColor.copy(alpha = .55f)),
                ) {
                    CouponStatusLabel(statusColor, coupon, isArabic)
                }
            }
            // Locked packages show only the unlock prompt and button; their legs are never listed,
            // whatever the value of open.
            if (coupon.locked) {
                HorizontalDivider(color = MaterialTheme.colorScheme.primary.copy(alpha = .2f))
                Text(
                    if (isArabic) {
                        "تفاصيل البكج متاحة بالشراء أو الاشتراك"
                    } else {
                        "Unlock this package by purchase or subscription"
                    },
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                OutlinedButton(onClick = onSubscribe) {
                    CouponUnlockLabel(isArabic)
                }
            } else {
                Text(
                    text = if (isArabic) {
                        if (open) "إخفاء البكج ▲" else "عرض البكج ▼"
                    } else {
                        if (open) "Hide package ▲" else "View package ▼"
                    },
                    color = MaterialTheme.colorScheme.primary,
                )
                if (open) {
                    HorizontalDivider()
                    coupon.items.forEachIndexed { index, item ->
                        val country = if (isArabic) arabicCountryName(item.league_country) else item.league_country.orEmpty()
                        val name = if (isArabic) arabicLeagueName(item.league_name, item.league_country) else item.league_name.orEmpty()
                        val competition = listOf(name.takeIf(String::isNotBlank), country.takeIf(String::isNotBlank))
                            .filterNotNull()
                            .joinToString(" · ")
                            .ifBlank { if (isArabic) "البطولة غير متاحة" else "Competition unavailable" }
                        Surface(
                            shape = RoundedCornerShape(16.dp),
                            color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = .45f),
                            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline.copy(alpha = .3f)),
                        ) {
                            CouponLegRow(isAi, item, competition, index, isArabic, showResult)
                        }
                        // A divider is drawn only between legs, not after the last one; for three
                        // legs, indexes 0 and 1 get a divider.
                        if (index < coupon.items.lastIndex) HorizontalDivider(color = MaterialTheme.colorScheme.outline.copy(alpha = .3f))
                    }
                }
            }
        }
    }
}

/**
 * Builds the Arabic market label for an AI package leg. Known market keys map to fixed Arabic
 * phrases and any other key is shown raw. A half suffix is appended only for "first_half" or
 * "second_half", so "btts" with "first_half" gives the both-teams-score label followed by " · "
 * and the first-half label.
 */
fun aiPackageMarketLabel(leg: PackageLeg): String {
    val base = when (leg.market) {
        "1x2" -> "نتيجة المباراة"
        "double chance" -> "فرصة مزدوجة"
        "win and btts" -> "الفائز وتسجيل الفريقين"
        "btts" -> "تسجيل الفريقين"
        "handicap" -> "هانديكاب أهداف"
        "total goals" -> "مجموع أهداف المباراة"
        "home team goals" -> "أهداف صاحب الأرض"
        "away team goals" -> "أهداف الضيف"
        "home team goals either half" -> "أهداف صاحب الأرض في أحد الشوطين"
        "away team goals either half" -> "أهداف الضيف في أحد الشوطين"
        "win either half" -> "فوز فريق في أحد الشوطين"
        "exact score" -> "النتيجة الدقيقة"
        else -> leg.market
    }
    val suffix = when (leg.period) {
        "first_half" -> " · الشوط الأول"
        "second_half" -> " · الشوط الثاني"
        else -> ""
    }
    return base + suffix
}

/**
 * Builds the Arabic outcome text for an AI package leg. The special markets are checked first:
 * handicap and win-either-half need an outcome of "home" or "away", because otherwise team stays
 * blank and those checks are skipped. Everything else falls through to the general outcome switch,
 * and exact scores are rebuilt from the outcome string.
 */
@Composable
fun aiPackageOutcomeLabel(leg: PackageLeg): String {
    // الفريق المختار عندما تكون النتيجة "home" أو "away"
    val team = when (leg.outcome) {
        "home" -> displayTeam(leg.home_team)
        "away" -> displayTeam(leg.away_team)
        else -> ""
    }
    if (leg.market == "handicap" && team.isNotBlank()) {
        // "%+.1f" always prints a sign and one decimal, so a line of -1.5 shows "-1.5" and a line
        // of 1 shows "+1.0"; a null line shows a dash.
        return "اختيار $team مع هانديكاب ${leg.line?.let { "%+.1f".format(Locale.US, it) } ?: "—"}"
    }
    if (leg.market == "win either half" && team.isNotBlank()) {
        return "فوز $team في شوط واحد على الأقل"
    }
    if (leg.market == "home team goals either half" || leg.market == "away team goals either half") {
        val line = leg.line ?: "—"
        // Only "over" gets the at-least-one-half wording; every other outcome for these two
        // markets, not just "under", is rendered with the under-in-each-half text.
        return if (leg.outcome == "over") "أكثر من $line في شوط واحد على الأقل" else "أقل من $line في كل شوط"
    }
    return when (leg.outcome) {
        "home" -> "فوز ${displayTeam(leg.home_team)}"
        "draw" -> "تعادل"
        "away" -> "فوز ${displayTeam(leg.away_team)}"
        "1x" -> "${displayTeam(leg.home_team)} (صاحب الأرض) أو التعادل"
        "x2" -> "${displayTeam(leg.away_team)} (الضيف) أو التعادل"
        "12" -> "أحد الفريقين يفوز"
        "yes" -> "نعم"
        "no" -> "لا"
        "over" -> {
            val line = leg.line ?: "—"
            "أكثر من $line"
        }
        "under" -> {
            val line = leg.line ?: "—"
            "أقل من $line"
        }
        "home_yes" -> "فوز ${displayTeam(leg.home_team)} مع تسجيل الفريقين"
        "home_no" -> "فوز ${displayTeam(leg.home_team)} دون تسجيل الفريقين"
        "away_yes" -> "فوز ${displayTeam(leg.away_team)} مع تسجيل الفريقين"
        "away_no" -> "فوز ${displayTeam(leg.away_team)} دون تسجيل الفريقين"
        else -> if (leg.market == "exact score") {
            // An exact-score outcome such as "2-1" splits into two parts and is shown as home
            // team, 2 – 1, away team; any outcome that does not split into exactly two parts is
            // shown unchanged.
            val score = leg.outcome.split("-")
            if (score.size == 2) "${displayTeam(leg.home_team)} ${score[0]} – ${score[1]} ${displayTeam(leg.away_team)}"
            else leg.outcome
        } else {
            leg.outcome
        }
    }
}

@Composable
fun PackagesScreen(repo: OctopusRepository, navigate: (String) -> Unit, reselect: Int = 0, extraEpoch: Int = 0, onPurchased: (StoreProduct) -> Unit = {}) {
    val pendingPurchase = rememberPurchaseOverlay()
    var refreshEpoch by remember { mutableIntStateOf(0) }
    // The three filters are saved per session token, so logging in as another user resets them all
    // to "all", while rotation or process restore keeps them.
    val audience = rememberSaveable(repo.session.token) { mutableStateOf("all") }
    val risk = rememberSaveable(repo.session.token) { mutableStateOf("all") }
    val source = rememberSaveable(repo.session.token) { mutableStateOf("all") }
    val listState = rememberLazyListState()
    // Becomes true once the first visible row index passes 1, that is, after the first two rows
    // have scrolled off the top.
    val showTopPackages = remember(listState) { derivedStateOf { listState.firstVisibleItemIndex > 1 } }
    val audienceBarHeight: State<Float> = remember(listState) {
        // While the row at index 1 is the first visible one, the bar shrinks in proportion to how
        // far that row has scrolled. For example, with a 120px item scrolled by 30px the height
        // factor is 1 - 30/120 = 0.75. If the row with the filters key is not found the factor
        // stays 1, and the size is floored at 1 to avoid dividing by zero.
        derivedStateOf {
            when {
                listState.firstVisibleItemIndex == 0 -> 1f
                listState.firstVisibleItemIndex == 1 -> {
                    val item = listState.layoutInfo.visibleItemsInfo.firstOrNull { it.key == "packages-audience-filters" }
                    if (item == null) 1f else (1f - listState.firstVisibleItemScrollOffset.toFloat() / item.size.coerceAtLeast(1)).coerceIn(0f, 1f)
                }
                else -> 0f
            }
        }
    }
    // عند إعادة الضغط على تبويب البكجات: أعد تحميل القائمة
    LaunchedEffect(reselect) { if (reselect > 0) refreshEpoch++ }

    // The load is keyed by the session token and driven by the sum of the local and external
    // counters, so an increment of either counter changes the value Remote receives.
    Remote("packages-${repo.session.token}", { repo.packages() }, refreshEpoch + extraEpoch) { data, reload ->
        // The filter states go in whole, so the chips and the compact overlay write them directly.
        PackagesScreenContent(
            sourceFilter = source,
            riskFilter = risk,
            filter = audience,
            listState = listState,
            fullFilterOpacity = audienceBarHeight,
            repo = repo,
            navigate = navigate,
            pendingPurchase = pendingPurchase,
            showCompactFilters = showTopPackages,
        )(data, reload)
    }
    // A non-null pendingPurchase opens the store dialog. Its callbacks clear the pending item,
    // bump refreshEpoch so the packages list is fetched again and forward the purchased item to
    // onPurchased; the monthly offer closes the dialog and opens the membership page.
    pendingPurchase.value?.let { item ->
        StorePurchaseDialog(
            repo, item, { pendingPurchase.value = null },
            {
                refreshEpoch++
                onPurchased(item)
            },
        ) {
            pendingPurchase.value = null
            navigate("membership")
        }
    }
}
/**
 * All day filters use this one fixed zone rather than the device zone, so every user sees the same
 * day boundaries.
 */
private val couponZone: ZoneId = ZoneId.of("Asia/Damascus")

/** يحوّل وقت الخادم الخام إلى اليوم المستخدم للفلاتر. */
private fun couponDay(value: String?): LocalDate? = if (value.isNullOrBlank()) null else try {
    // Three parse attempts, in order: an instant in UTC form, then a date-time with an explicit
    // offset, then the first ten characters as a plain ISO date. The first two are converted into
    // couponZone, so a late-evening UTC time can land on the next calendar day. Input that fails
    // all three yields null.
    Instant.parse(value).atZone(couponZone).toLocalDate()
} catch (_: Exception) { try {
    OffsetDateTime.parse(value).atZoneSameInstant(couponZone).toLocalDate()
} catch (_: Exception) { runCatching { LocalDate.parse(value.take(10)) }.getOrNull() }
}

/**
 * Tests whether a package falls in the chosen period. It uses event_date and falls back to
 * settled_at when event_date is null. A package with no parsable date is excluded from every
 * period except "all", and an unknown period key lets every package through.
 */
private fun couponPeriod(x: PickPackage, period: String): Boolean {
    if (period == "all") return true
    val date = couponDay(x.event_date ?: x.settled_at) ?: return false
    val today = LocalDate.now(couponZone)
    return when (period) {
        "day" -> date == today
        "yesterday" -> date == today.minusDays(1)
        "week" -> date.get(WeekFields.ISO.weekBasedYear()) == today.get(WeekFields.ISO.weekBasedYear()) &&
            date.get(WeekFields.ISO.weekOfWeekBasedYear()) == today.get(WeekFields.ISO.weekOfWeekBasedYear())
        "month" -> date.year == today.year && date.month == today.month
        else -> true
    }
}

@Composable
fun PackageResultsScreen(repo: OctopusRepository, reselect: Int = 0) {
    // The period uses plain remember, so unlike the saveable source filter it returns to "day"
    // after recreation.
    var period by remember { mutableStateOf("day") }
    var status by rememberSaveable { mutableStateOf("all") }
    var refreshEpoch by remember { mutableIntStateOf(0) }
    // Reselecting the tab resets the period to "day" and forces a fresh load; the initial
    // composition with reselect 0 does neither.
    LaunchedEffect(reselect) { if (reselect > 0) {
        period = "day"
        refreshEpoch++
    } }
    Remote("package-results-${repo.session.token}", { repo.packageResults() }, refreshEpoch) { data, reload ->
        val isArabic = LocalAppLanguage.current == "ar"
        // نطبّق فلاتر اليوم والمصدر على النتائج نفسها قبل حساب الإحصاءات،
        // فيتبدل الملخص واللائحة معاً عند تغيير الفلتر.
        val coupons = data.packages.filter { couponPeriod(it, period) && (status == "all" || it.source == status) }
        val won = coupons.count { it.status == "won" }
        val lost = coupons.count { it.status == "lost" }
        val voided = coupons.count { it.status == "void" }
        val decided = won + lost
        // The rate counts only won and lost packages, ignores voids and is truncated toward zero,
        // so 2 won and 1 lost gives 66; with nothing decided it is 0 instead of dividing by zero.
        val rate = if (decided == 0) 0 else (won * 100.0 / decided).toInt()
        LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = 28.dp)) {
            item {
                ResultsHeaderItem(isArabic, reload = reload)
            }
            item {
                ResultsPeriodFilterItem(
                    isArabic,
                    period,
                    periodChange = { period = it }
                )
            }
            item {
                ResultsSourceFilterItem(
                    isArabic,
                    status,
                    sourceChange = { status = it }
                )
            }
            item {
                ResultsSummaryItem(isArabic, rate, won, lost, voided)
            }
            // The header, filters and summary rows stay visible even when nothing matches, with
            // the summary showing zeros and an empty-state row added below it.
            if (coupons.isEmpty()) {
                item {
                    EmptyResultsItem(isArabic)
                }
            }
            // Rows are keyed by package id, and LazyColumn requires every key to be unique, so ids
            // within the filtered list must not repeat.
            items(coupons.size, key = { coupons[it].id }) { index ->
                PackageResultItem(coupons, index)
            }
        }
    }
}
