/*
 * Draws the bold header line for one country group in the match list, with a flag before the
 * country's display name. Both values come from the first match only, so leagueMatches must not be
 * empty, or first() throws NoSuchElementException.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** Cabeçalho de país dentro da lista. */
internal class CountryHeader(
    private val leagueMatches: List<TrialMatch>,
    private val country: String,
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Sem bandeira (nula ou em branco) usa um marcador genérico
        val flag = leagueMatches.first().country_flag?.takeIf { it.isNotBlank() } ?: "◉"
        Text(
            "$flag  ${displayCountry(country)}",
            modifier = Modifier.padding(start = 17.dp, top = 9.dp, end = 17.dp),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
        )
    }
}
