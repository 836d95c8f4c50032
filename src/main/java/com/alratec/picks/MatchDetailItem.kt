/*
 * Draws one list row for a match: the league logo on the left, and beside it a column with the
 * country line above the bold competition name. The language is used only for the country label.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class MatchDetailItem(
    private val match: TrialMatch,
    private val currentLanguage: String
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
            // A null league name becomes an empty label.
            SportsLogo(
                name = match.league_name ?: "",
                true,
                size = 44,
                logoUrl = match.league_logo,
                logoSources = match.league_logo_sources
            )
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // A null flag and a blank flag both fall back to the ◉ marker, so the country line
                // always starts with a symbol.
                val flag = match.country_flag?.ifBlank { null } ?: "◉"
                Text(
                    "$flag ${countryLabel(match, currentLanguage)}",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelMedium
                )
                val compLabel = competitionLabel(match.league_name, match.league_country)
                // The font is picked from the same label text, computed a second time here, so
                // both calls must keep the same arguments.
                Text(
                    compLabel,
                    fontWeight = FontWeight.Bold,
                    fontFamily = displayLatinFont(competitionLabel(match.league_name, match.league_country))
                )
            }
        }
    }
}
