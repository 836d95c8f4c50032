/*
 * The small pieces MatchesScreen and MatchDetailScreen place in their lists: the title, the
 * loading, empty and incomplete-source rows, one match card, and the labels and blocks of the
 * match detail view.
 */
package com.alratec.picks

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.SportsSoccer
import androidx.compose.material3.Checkbox
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
internal fun MatchesTitle() {
    SectionHeading("MATCHES", "المباريات", "مباريات الأيام السبعة القادمة حسب البطولة.", Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp))
}

@Composable
internal fun LoadingPlaceholder() {
    LinearProgressIndicator(Modifier.fillMaxWidth().padding(horizontal = 16.dp))
}

@Composable
internal fun IncompleteSourceNotice() {
    Box(Modifier.padding(horizontal = 16.dp)) {
        InfoBox("مصدر المباريات غير مكتمل", "قد لا تظهر كل مباريات هذا اليوم بعد؛ حدّث القائمة لاحقاً.", Icons.Outlined.Info)
    }
}

@Composable
internal fun EmptyPlaceholder() {
    EmptyBox("لا توجد مباريات قادمة في هذا اليوم.", Icons.Outlined.SportsSoccer)
}

/**
 * One fixture row. In AI mode a tap adds or removes the match from the package selection (the
 * toggle itself ignores matches that are not eligible); otherwise a tap opens the match.
 */
@Composable
internal fun MatchCard(match: TrialMatch, aiMode: Boolean, selected: Boolean, eligible: Boolean, onToggle: () -> Unit, onOpen: () -> Unit) {
    val accent = MaterialTheme.colorScheme.primary
    Surface(
        onClick = if (aiMode) onToggle else onOpen,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        shape = RoundedCornerShape(17.dp),
        color = if (selected) accent.copy(alpha = 0.10f) else MaterialTheme.colorScheme.surface,
        border = BorderStroke(if (selected) 2.dp else 1.dp, if (selected) accent else MaterialTheme.colorScheme.outline.copy(alpha = 0.36f)),
    ) {
        Row(Modifier.padding(14.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(localizedFixtureText(match.home_team, match.away_team), fontWeight = FontWeight.Bold)
                Text(match.event_date?.let(::fixtureTime) ?: "—", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
            }
            // Matches outside the eligible list keep a disabled box, so the user sees why a tap
            // does not select them.
            if (aiMode) Checkbox(selected, { onToggle() }, enabled = eligible)
        }
    }
}

@Composable
internal fun AiPickLabel() {
    Text(localText("متابعة إنشاء بكج AI"), fontWeight = FontWeight.Bold)
}

/**
 * Both teams with their badges around the fixture line.
 */
@Composable
internal fun MatchDetailInfo(match: TrialMatch) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        SportsLogo(match.home_team, active = true, size = 48, logoUrl = match.home_logo, logoSources = match.home_logo_sources)
        Text(
            localizedFixtureText(match.home_team, match.away_team),
            Modifier.weight(1f),
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Black,
            textAlign = TextAlign.Center,
        )
        SportsLogo(match.away_team, active = true, size = 48, logoUrl = match.away_logo, logoSources = match.away_logo_sources)
    }
}

/**
 * The kick-off, country and competition lines of the "about" panel; country and competition
 * follow the same language rules as the list.
 */
@Composable
internal fun ColumnScope.MatchDetailAboutContent(match: TrialMatch, language: String) {
    Text("${localText("الموعد")}: ${match.event_date?.let { fixtureDate(it) } ?: "—"}")
    Text("${localText("البلد")}: ${countryLabel(match, language)}")
    Text("${localText("البطولة")}: ${competitionLabel(match.league_name, match.league_country)}")
}

@Composable
internal fun AskButtonLabel() {
    Text(localText("اسأل المساعد عن المباراة"))
}

@Composable
internal fun PackageButtonLabel() {
    Text(localText("أضفها إلى بكج AI"))
}
