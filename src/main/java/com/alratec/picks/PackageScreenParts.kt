/*
 * The small pieces of the package screens in PackageScreens.kt and PackagesScreenContent.kt: the
 * AI badge, status and unlock labels and one leg row of a package card, the packages title row,
 * and the header, filter rows, summary, empty notice and result card of the package results list.
 * Like the screens around them they choose their text by the isArabic flag they receive.
 */
package com.alratec.picks

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale

/** The text of the gold AI badge on a package card; "AI" reads the same in both languages. */
@Composable
internal fun AiBadgeLabel() {
    Text(
        "✦ AI",
        modifier = Modifier.padding(horizontal = 9.dp, vertical = 3.dp),
        color = gold,
        fontWeight = FontWeight.Black,
        style = MaterialTheme.typography.labelMedium,
    )
}

/** A settled package's status inside its coloured badge; any other status reads as pending. */
@Composable
internal fun CouponStatusLabel(statusColor: Color, coupon: PickPackage, isArabic: Boolean) {
    val label = when (coupon.status) {
        "won" -> if (isArabic) "رابحة" else "Won"
        "lost" -> if (isArabic) "خاسرة" else "Lost"
        "void" -> if (isArabic) "ملغاة" else "Void"
        else -> if (isArabic) "بانتظار الحسم" else "Pending"
    }
    Text(
        label,
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
        color = statusColor,
        fontWeight = FontWeight.Black,
        style = MaterialTheme.typography.labelLarge,
    )
}

@Composable
internal fun CouponUnlockLabel(isArabic: Boolean) {
    Text(if (isArabic) "فتح البكج" else "Unlock package", fontWeight = FontWeight.Bold)
}

/**
 * One leg of an open package card: number, teams, competition, the market with the chosen outcome
 * and the odds. AI legs use the Arabic market and outcome labels; admin legs carry their own text.
 * The leg status is shown only on the results list.
 */
@Composable
internal fun CouponLegRow(isAi: Boolean, item: PackageLeg, competition: String, index: Int, isArabic: Boolean, showResult: Boolean) {
    Column(Modifier.fillMaxWidth().padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(
            "${index + 1}. ${displayTeam(item.home_team)} × ${displayTeam(item.away_team)}",
            fontWeight = FontWeight.Bold,
        )
        Text(competition, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
        val market = if (isAi) aiPackageMarketLabel(item) else item.market
        val outcome = if (isAi) aiPackageOutcomeLabel(item) else item.outcome
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("$market: $outcome", Modifier.weight(1f), color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.SemiBold)
            item.decimal_odds?.let { Text("%.2f".format(Locale.US, it), fontWeight = FontWeight.Black) }
        }
        item.reason?.takeIf { it.isNotBlank() }?.let {
            Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
        if (showResult) {
            val status = when (item.status) {
                "won" -> if (isArabic) "رابح" else "Won"
                "lost" -> if (isArabic) "خاسر" else "Lost"
                "void" -> if (isArabic) "ملغى" else "Void"
                else -> if (isArabic) "بانتظار الحسم" else "Pending"
            }
            Text(status, style = MaterialTheme.typography.labelMedium, fontWeight = FontWeight.Bold)
        }
    }
}

/** The packages title with how many packages the filters leave, and the refresh button. */
@Composable
internal fun LazyItemScope.packagesTitle(reload: () -> Unit, arabic: Boolean, visible: List<PickPackage>, screenData: PackageListResult) {
    Row(Modifier.fillMaxWidth().padding(start = 16.dp, top = 14.dp, end = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        SectionHeading(
            "OCTOPUS PICKS",
            if (arabic) "البكجات" else "Packages",
            if (arabic) "${visible.size} من ${screenData.packages.size} بكج" else "${visible.size} of ${screenData.packages.size} packages",
            Modifier.weight(1f),
        )
        TextButton(onClick = reload) { PackagesScreenRefreshLabel(arabic)(this) }
    }
}

/** Package results header; same name as the pick results header, told apart by its arguments. */
@Composable
internal fun LazyItemScope.ResultsHeaderItem(isArabic: Boolean, reload: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(start = 16.dp, top = 14.dp, end = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        SectionHeading("OCTOPUS PICKS", if (isArabic) "نتائج البكجات" else "Package results", modifier = Modifier.weight(1f))
        TextButton(onClick = reload) { Text(if (isArabic) "تحديث" else "Refresh") }
    }
}

/** The day-period chips; the keys are the ones couponPeriod knows. */
@Composable
internal fun ResultsPeriodFilterItem(isArabic: Boolean, period: String, periodChange: (String) -> Unit) {
    Row(
        Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        listOf(
            "day" to (if (isArabic) "اليوم" else "Today"),
            "yesterday" to (if (isArabic) "أمس" else "Yesterday"),
            "week" to (if (isArabic) "هذا الأسبوع" else "This week"),
            "month" to (if (isArabic) "هذا الشهر" else "This month"),
            "all" to (if (isArabic) "الكل" else "All"),
        ).forEach { (key, label) -> PolishedFilterChip(period == key, { periodChange(key) }, label) }
    }
}

/** The source chips, with the same keys and labels as the packages list. */
@Composable
internal fun ResultsSourceFilterItem(isArabic: Boolean, status: String, sourceChange: (String) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        listOf(
            "all" to (if (isArabic) "الكل" else "All"),
            "admin" to (if (isArabic) "الإدارة" else "Admin"),
            "ai" to "✦ AI",
        ).forEach { (key, label) -> PolishedFilterChip(status == key, { sourceChange(key) }, label) }
    }
}

/** The win rate and counts of the filtered rows listed below it. */
@Composable
internal fun ResultsSummaryItem(isArabic: Boolean, rate: Int, won: Int, lost: Int, voided: Int) {
    Surface(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        shape = RoundedCornerShape(18.dp),
        color = MaterialTheme.colorScheme.surface,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline.copy(alpha = .6f)),
    ) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(14.dp)) {
            Text("$rate%", color = MaterialTheme.colorScheme.primary, fontSize = 26.sp, fontWeight = FontWeight.Black)
            Column(verticalArrangement = Arrangement.spacedBy(3.dp)) {
                Text(if (isArabic) "نسبة نجاح البكجات" else "Package win rate", fontWeight = FontWeight.Bold)
                Text(
                    if (isArabic) "ربح: $won | خسارة: $lost | ملغاة: $voided" else "Won: $won | Lost: $lost | Void: $voided",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
    }
}

@Composable
internal fun EmptyResultsItem(isArabic: Boolean) {
    Text(
        if (isArabic) "لا توجد نتائج بكجات لهذا الاختيار" else "No package results for this selection",
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 24.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

/** A settled package as a card with its status and the results of its legs. */
@Composable
internal fun PackageResultItem(coupons: List<PickPackage>, index: Int) {
    CouponCard(coupons[index], showResult = true)
}
