/*
 * Maps football labels (teams, leagues, countries and match periods) to Arabic for display, and
 * gives any Latin text that remains a Latin font. Every lookup first passes through sportsKey,
 * which strips accents and folds case, ampersands and punctuation into one lowercase,
 * space-separated key, so map keys must already be in that form. The public functions return the
 * input unchanged when it is blank or already holds an Arabic-block character, and they fall back
 * to the original spelling when nothing matches. Only arabicProperName produces new spellings, by
 * transliteration. The composable font helpers pick latinFont whenever the displayed string still
 * contains an ASCII letter.
 */
package com.alratec.picks

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import java.text.Normalizer
import java.util.Locale

/**
 * Longest keys come first, so a multi-word country key is tried before a shorter key that it
 * begins with.
 */
private val countryKeysByLength = knownCountries.keys.sortedByDescending { it.length }

/**
 * The leading space means an entry matches only a whole trailing word of a key, so " fc" cannot
 * strip letters from inside a word.
 */
private val genericClubSuffixes = listOf(
    " football club", " futbol club", " soccer club", " association football club",
    " fc", " afc", " cf", " sc", " ac", " sk", " fk", " calcio",
)
/**
 * The trailing space means a prefix matches only a whole leading word.
 */
private val genericClubPrefixes = listOf("fc ", "afc ", "cf ", "sc ", "ac ", "fk ")

/**
 * A qualifier counts only as a whole word bounded by the start, the end or whitespace, so "ii"
 * inside a longer word never matches.
 */
private val distinctTeamQualifiers = Regex(
    "(?:^|\\s)(?:u\\d{2}|under\\s*\\d{2}|women|ladies|femeni|feminin|femenino|" +
        "reserves|reserve|youth|academy|ii|iii)(?:\\s|$)",
    RegexOption.IGNORE_CASE,
)

/**
 * Example: "Atlético & Co." becomes "atletico & co." once NFD splits off the accent mark, then
 * "atletico  and  co.", then "atletico and co" after non-alphanumerics turn into spaces and the
 * result is trimmed.
 */
private fun sportsKey(value: String): String =
    Normalizer.normalize(value, Normalizer.Form.NFD)
        .replace("\\p{M}+".toRegex(), "")
        .lowercase(Locale.ROOT)
        .replace("&", " and ")
        .replace("[^a-z0-9]+".toRegex(), " ")
        .trim()
        .replace("\\s+".toRegex(), " ")

/**
 * A knownWords hit wins outright. Otherwise the word is consumed greedily from the left: the first
 * latinSyllables entry that prefixes the remainder is emitted, so list order decides overlaps, and
 * any other character goes through latinLetters or is copied as is.
 */
private fun arabizeWord(word: String): String {
    val wholeWord = sportsKey(word)
    knownWords[wholeWord]?.let { return it }

    var remaining = wholeWord
    val out = StringBuilder()
    while (remaining.isNotEmpty()) {
        val syllable = latinSyllables.firstOrNull { remaining.startsWith(it.first) }
        if (syllable != null) {
            out.append(syllable.second)
            remaining = remaining.drop(syllable.first.length)
        } else {
            out.append(latinLetters[remaining[0]] ?: remaining[0].toString())
            remaining = remaining.drop(1)
        }
    }
    return out.toString()
}

/** Deterministic local transliteration of Latin words into Arabic script. */
private fun arabizeUnknown(text: String): String =
    text.replace("[A-Za-zÀ-ÿ]+".toRegex()) { arabizeWord(it.value) }
        .replace("\\s{2,}".toRegex(), " ")
        .trim()

/** Known Arabic team names. An unknown team never receives a guessed name. */
private fun reviewedTeamName(key: String): String? {
    knownTeams[key]?.let { return it }

    // Be conservative with distinct branches: only peel generic club markers.  Team differences
    // such as U21/Femeni/II/Reserves must not collapse onto their senior team.
    val distinct = distinctTeamQualifiers.containsMatchIn(key)
    if (distinct) return null

    var base = key
    // Each of the three rounds removes at most one suffix and one prefix and then checks the map.
    // Example: "afc ajax fc" drops " fc" to "afc ajax", then "afc " to "ajax", and "ajax" is
    // looked up.
    repeat(3) {
        val suffix = genericClubSuffixes.firstOrNull { base.endsWith(it) }
        if (suffix != null) base = base.removeSuffix(suffix).trim()
        val prefix = genericClubPrefixes.firstOrNull { base.startsWith(it) }
        if (prefix != null) base = base.removePrefix(prefix).trim()
        knownTeams[base]?.let { return it }
    }
    return null
}

/** Unknown entries keep their original spelling, avoiding invented club names. */
fun arabicTeamName(name: String?): String {
    val value = name.orEmpty().trim()
    if (value.isBlank() || value.any { it in '\u0600'..'\u06FF' }) return value
    // The fallback is the trimmed original, not the normalized key.
    return reviewedTeamName(sportsKey(value)) ?: value
}

/**
 * Only ASCII letters count, so accented letters alone do not select latinFont. Null leaves the
 * caller's default font.
 */
@Composable
fun displayLatinFont(value: String?): FontFamily? =
    if (value.orEmpty().any { it.code in 65..90 || it.code in 97..122 }) latinFont else null

@Composable
fun displayTeamFont(name: String?): FontFamily? = displayLatinFont(displayTeam(name))

@Composable
fun displayLeagueFont(name: String?, country: String? = null): FontFamily? =
    displayLatinFont(displayLeague(name, country))

/** Keep Latin brands/acronyms internationally legible inside an Arabic sentence by giving
 *  every Latin run the Latin font; the text itself is unchanged. */
fun brandedMixedText(text: String): AnnotatedString = buildAnnotatedString {
    append(text)
    // A football label is usually either "Team" or "Team × Team". If a value is malformed or
    // contains a mixed subject in an Arabic sentence, still style every contiguous Latin region.
    val regex = Regex("[A-Za-z][A-Za-z0-9'’._-]*(?:[ ][A-Za-z0-9'’._-]+)*")
    regex.findAll(text).forEach { match ->
        addStyle(SpanStyle(fontFamily = latinFont), match.range.first, match.range.last + 1)
    }
}

@Composable
fun localizedFixtureText(home: String?, away: String?): AnnotatedString =
    brandedMixedText("${displayTeam(home)} × ${displayTeam(away)}")

/** Keep league names short but unambiguous. The original name remains the fallback when unknown. */
fun arabicLeagueName(name: String?, country: String? = null): String {
    val value = name.orEmpty().trim()
    if (value.isBlank() || value.any { it in '\u0600'..'\u06FF' }) return value
    val normalized = sportsKey(value)

    // The required trailing space means a bare country name is never treated as a prefix; it falls
    // through to the lookup at the end of the function.
    val leagueCountryPrefix = countryKeysByLength.firstOrNull { normalized.startsWith("$it ") }
    val leagueWithoutCountry = if (leagueCountryPrefix != null) {
        normalized.removePrefix("$leagueCountryPrefix ").trim()
    } else {
        normalized
    }
    // A country taken from the name beats the country argument.
    val contextualCountry = leagueCountryPrefix ?: sportsKey(country.orEmpty())
    val regionalName = regionalLeagues[contextualCountry]?.get(leagueWithoutCountry)
    val league = regionalName ?: knownLeagues[leagueWithoutCountry]
    // The Arabic country is prepended only when it came from the name itself.
    if (league != null) return if (leagueCountryPrefix != null) {
        "${knownCountries.getValue(leagueCountryPrefix)} — $league"
    } else league

    // This handles a label that is just a country name.
    return knownCountries[normalized] ?: value
}

/** Return an Arabic country name only when it is known. Otherwise preserve the original
 *  name instead of inventing a geography label. */
fun arabicCountryName(name: String?): String {
    val value = name.orEmpty().trim()
    if (value.isBlank() || value.any { it in '\u0600'..'\u06FF' }) return value
    return knownCountries[sportsKey(value)] ?: value
}

/** Local transliteration for proper names; this is not a remote translation. */
fun arabicProperName(value: String?): String {
    val input = value.orEmpty().trim()
    if (input.isBlank() || input.any { it in '\u0600'..'\u06FF' }) return input
    return arabizeUnknown(input)
}

fun arabicPeriodName(value: String?): String {
    val input = value.orEmpty().trim()
    // Matching the normalized key lets variants like "FULL-TIME" reach "full time". Unknown values
    // return the trimmed input.
    return when (sportsKey(input)) {
        "full" -> "المباراة كاملة"
        "ft" -> "المباراة كاملة"
        "fulltime" -> "المباراة كاملة"
        "full time" -> "المباراة كاملة"
        "match" -> "المباراة كاملة"
        "regular time" -> "المباراة كاملة"
        "first" -> "الشوط الأول"
        "1st half" -> "الشوط الأول"
        "first half" -> "الشوط الأول"
        "ht" -> "الشوط الأول"
        "1h" -> "الشوط الأول"
        "p1" -> "الشوط الأول"
        "period 1" -> "الشوط الأول"
        "second" -> "الشوط الثاني"
        "second half" -> "الشوط الثاني"
        "2nd half" -> "الشوط الثاني"
        "half 2" -> "الشوط الثاني"
        "half 1" -> "الشوط الأول"
        "2h" -> "الشوط الثاني"
        "p2" -> "الشوط الثاني"
        "period 2" -> "الشوط الثاني"
        "et" -> "الوقت الإضافي"
        "extra time" -> "الوقت الإضافي"
        "penalties" -> "ركلات الترجيح"
        "p0" -> "المباراة كاملة"
        else -> input
    }
}
