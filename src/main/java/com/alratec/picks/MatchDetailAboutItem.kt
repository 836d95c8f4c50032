/*
 * Renders one lazy-list item: a titled panel whose body MatchDetailAboutContent fills from the
 * match and the current language.
 */
package com.alratec.picks

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.MatchDetailAboutItem(match: TrialMatch, currentLanguage: String) {
  Panel("عن المباراة") { MatchDetailAboutContent(match, currentLanguage) }
}
