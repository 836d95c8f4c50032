/*
 * Turns a pick's raw selection, market, period and line into display text, with an Arabic path and
 * a plain one. arabicOutcomeName matches the selection and market through sportsKey. It builds a
 * win-to-nil sentence when the market asks for one, and otherwise maps the selection to a short
 * phrase and appends the line. The composable wrappers read localAppLanguage, so they must run
 * inside composition, and only "ar" selects the Arabic helpers.
 */
package com.alratec.picks

import androidx.compose.runtime.Composable

// Arabic sports-name helpers: the outcome translation and the composable wrappers
// that pick the Arabic or the plain text for teams, leagues, countries, markets,
// periods and outcomes.
fun arabicOutcomeName(
    value: String?,
    home: String?,
    away: String?,
    market: String?,
    line: Double?,
    period: String?,
): String {
    // raw keeps the trimmed original text for the over/under branch and the final fallback, while
    // key is used only for matching.
    val raw = value?.trim().orEmpty()
    val key = sportsKey(raw)
    // Blank Arabic team names fall back to generic side labels, so every phrase keeps a subject.
    val homeAr = arabicTeamName(home).ifBlank { "صاحب الأرض" }
    val awayAr = arabicTeamName(away).ifBlank { "الفريق الضيف" }
    val marketKey = sportsKey(market.orEmpty().replace('_', ' '))
    val winToNilMarket = marketKey.contains("win to nil") ||
        marketKey.contains("win without conceding") ||
        marketKey.contains("win without conceding a goal")
    val winToNilTarget = if (winToNilMarket) {
        // Word boundaries let "home team win to nil" name the home side. If the market names both
        // sides or neither, the selection key decides, and an unknown key leaves the target null.
        val isHomeMarket = Regex("\\b(home|team 1|team one)\\b").containsMatchIn(marketKey)
        val isAwayMarket = Regex("\\b(away|team 2|team two)\\b").containsMatchIn(marketKey)
        when {
            isHomeMarket && !isAwayMarket -> homeAr
            isAwayMarket && !isHomeMarket -> awayAr
            key in setOf("1", "home", "home team", "team 1", "home win") -> homeAr
            key in setOf("2", "away", "away team", "team 2", "away win") -> awayAr
            else -> null
        }
    } else null
    // Win-to-nil selections get a full sentence; other selections fall through to the plain mapping.
    if (winToNilTarget != null) {
        // The market text is searched with the period, so a half named in either counts. If both
        // halves or neither match, no half suffix is added.
        val periodKey = "$marketKey ${sportsKey(period.orEmpty())}"
        val isFirstHalf = Regex("\\b(first half|1st half|half 1|1h|ht|p1)\\b").containsMatchIn(periodKey)
        val isSecondHalf = Regex("\\b(second half|2nd half|half 2|2h|p2)\\b").containsMatchIn(periodKey)
        val conditionAr = when {
            isFirstHalf && !isSecondHalf -> " في الشوط الأول"
            isSecondHalf && !isFirstHalf -> " في الشوط الثاني"
            else -> ""
        }
        when {
            // Any other selection, such as a draw, falls through to the plain mapping below.
            key in setOf("no", "n", "false") -> return "لا يفوز $winToNilTarget دون استقبال هدف$conditionAr"
            key in setOf("yes", "y", "true", "1", "home", "home team", "team 1", "home win",
                         "2", "away", "away team", "team 2", "away win") -> return "فوز $winToNilTarget دون استقبال هدف$conditionAr"
        }
    }
    val base = when (key) {
        "1", "1st", "home", "home team", "home win", "team 1" -> homeAr
        "2", "away", "away team", "away win", "team 2" -> awayAr
        "home or away", "12" -> "${homeAr} أو ${awayAr}"
        "home or draw", "home draw", "1x" -> "${homeAr} أو التعادل"
        "away or draw", "draw or away", "x2" -> "التعادل أو ${awayAr}"
        "no", "n", "false" -> "لا"
        "o", "over", "more" -> "أكثر من"
        "u", "under", "less" -> "أقل من"
        "x", "draw", "tie" -> "تعادل"
        "y", "yes", "true" -> "نعم"
        "odd" -> "فردي"
        "even" -> "زوجي"
        "none", "neither", "no goal" -> "لا أحد"
        else -> when {
            // The number is taken from raw, so "Over 2.5" keeps 2.5 exactly as written.
            key.startsWith("over ") || key.startsWith("under ") -> {
                val word = if (key.startsWith("over ")) "أكثر من" else "أقل من"
                "$word ${raw.substringAfter(' ').trim()}"
            }
            key == "both" -> "كلاهما"
            // The blank check stops an empty selection key from matching an absent team.
            key == sportsKey(home.orEmpty()) && !home.isNullOrBlank() -> homeAr
            key == sportsKey(away.orEmpty()) && !away.isNullOrBlank() -> awayAr
            else -> raw
        }
    }
    val lineText = line?.let {
        // Whole lines drop the decimal, so 2.0 prints as 2. Only positive handicap lines gain a
        // plus sign.
        val n = if (it % 1.0 == 0.0) it.toInt().toString() else it.toString()
        val signed = if (it > 0.0 && sportsKey(market.orEmpty()).contains("handicap")) "+$n" else n
        if (Regex("(?<![0-9.])${Regex.escape(n)}(?![0-9.])").containsMatchIn(base)) "" else " $signed"
    }.orEmpty()
    return "$base$lineText"
}

@Composable
fun displayTeam(name: String?): String {
    val lang = localAppLanguage.current
    return if (lang == "ar") arabicTeamName(name) else name ?: ""
}

@Composable
fun displayLeague(name: String?, country: String? = null): String {
    val lang = localAppLanguage.current
    return if (lang == "ar") arabicLeagueName(name, country) else name ?: ""
}

@Composable
fun displayCountry(name: String?): String {
    val lang = localAppLanguage.current
    return if (lang == "ar") arabicCountryName(name) else name ?: ""
}

/**
 * Outside Arabic, underscores become spaces, as in displayPeriod.
 */
@Composable
fun displayMarket(rawMarket: String?): String {
    val lang = localAppLanguage.current
    return if (lang == "ar") arabicMarketName(rawMarket) else rawMarket.orEmpty().replace('_', ' ')
}

@Composable
fun displayProperName(name: String?): String {
    val lang = localAppLanguage.current
    return if (lang == "ar") arabicProperName(name) else name ?: ""
}

@Composable
fun displayPeriod(value: String?): String {
    val lang = localAppLanguage.current
    return if (lang == "ar") arabicPeriodName(value) else value.orEmpty().replace('_', ' ')
}

/**
 * Translate a pick's selection for display. For other languages returns the raw
 * selection with the line appended, unless the selection already contains it.
 */
@Composable
fun displayOutcome(
    selection: String?,
    home: String? = null,
    away: String? = null,
    market: String? = null,
    line: Double? = null,
    period: String? = null,
): String {
    val lang = localAppLanguage.current
    return if (lang == "ar") {
        arabicOutcomeName(selection, home, away, market, line, period)
    } else {
        val raw = selection.orEmpty()
        raw + (line?.let { l -> if (raw.contains(l.toString())) "" else " $l" }.orEmpty())
    }
}
