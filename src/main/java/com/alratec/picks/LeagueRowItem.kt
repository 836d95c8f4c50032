/*
 * Draws one league row in the match list: an icon or logo followed by the competition label, all
 * read from the group's first match. Like the other list items, it needs a non-empty
 * leagueMatches, because first() throws on an empty list.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.SportsSoccer
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** Linha da liga (logo + nome); jogos por rever mostram um ícone genérico em vez do logo. */
internal class LeagueRowItem(
    private val leagueMatches: List<TrialMatch>,
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 3.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(9.dp),
        ) {
            // A blank league name is treated like a null one, so it falls through to the generic
            // icon instead of being passed to SportsLogo.
            val ln = leagueMatches.first().league_name?.takeIf { it.isNotBlank() }
            // The review flag is checked before the name. A match needing review gets the
            // primary-coloured generic icon even when it has a league name and a logo.
            if (leagueMatches.first().needs_review) {
                Icon(Icons.Outlined.SportsSoccer, null, Modifier.size(28.dp), MaterialTheme.colorScheme.primary)
            } else if (ln != null) {
                SportsLogo(ln, active = true, size = 32, logoUrl = leagueMatches.first().league_logo, logoSources = leagueMatches.first().league_logo_sources)
            } else {
                // This branch is reached only when there is no review flag and no usable name. The
                // same icon is drawn in the muted onSurfaceVariant colour, which keeps it apart
                // from the review case.
                Icon(Icons.Outlined.SportsSoccer, null, Modifier.size(28.dp), MaterialTheme.colorScheme.onSurfaceVariant)
            }
            // The label is built from the possibly null name and the league country, and the font
            // family is then chosen from that same label string.
            val leagueText = competitionLabel(ln, leagueMatches.first().league_country)
            Text(
                leagueText,
                fontWeight = FontWeight.SemiBold,
                fontFamily = displayLatinFont(leagueText),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
