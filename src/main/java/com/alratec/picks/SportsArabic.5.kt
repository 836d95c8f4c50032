/*
 * Turns a raw betting-market label into an Arabic display name. The label is trimmed and
 * normalised, then checked against English phrase patterns to detect one match half and one home
 * or away side. Those qualifiers are merged into the Arabic phrase chosen by an ordered `when`,
 * where the first matching branch wins. A label that matches nothing comes back as the trimmed,
 * underscore-free text.
 */
package com.alratec.picks

fun arabicMarketName(rawMarket: String?): String {
    // Underscores become spaces so a label such as "first_half_goals" can match the
    // space-separated patterns below.
    val market = rawMarket.orEmpty().trim().replace('_', ' ')
    // A null or blank label falls back to a generic Arabic label instead of an empty string.
    if (market.isBlank()) return "التوصية"
    // Names that already contain Arabic letters are returned unchanged.
    if (market.any { it.code in 0x0600..0x06FF }) return market

    // All pattern checks below run on this key, but the final fallback returns `market`, not
    // `key`.
    val key = sportsKey(market)
    // A half is only recorded when exactly one is mentioned: a key matching both the first-half
    // and second-half patterns leaves `part` null.
    val first = Regex("\\b(first half|1st half|half 1|1h|halftime|half time)\\b").containsMatchIn(key)
    val second = Regex("\\b(second half|2nd half|half 2|2h)\\b").containsMatchIn(key)
    val part = when {
        first && !second -> "الشوط الأول"
        second && !first -> "الشوط الثاني"
        else -> null
    }
    // The side is resolved the same way: a key naming both "team 1" and "team 2" gives a null
    // `team`.
    val home = key.contains("team 1") || key.contains("home team") || key.contains("home to score")
    val away = key.contains("team 2") || key.contains("away team") || key.contains("away to score")
    val team = when {
        home && !away -> "صاحب الأرض"
        away && !home -> "الفريق الضيف"
        else -> null
    }
    // For example, with `part` set to the first half, "النتيجة الصحيحة" becomes "النتيجة الصحيحة
    // في الشوط الأول".
    fun withPart(value: String) = if (part != null) "$value في $part" else value
    val firstTeamScores = Regex("\\b(first team to score|first to score|team to score first|first goal team)\\b").containsMatchIn(key)
    val lastTeamScores = Regex("\\b(last team to score|last to score|team to score last)\\b").containsMatchIn(key)
    val teamScores = Regex("\\b(team [12] to score|home(?: team)? to score|away(?: team)? to score)\\b").containsMatchIn(key)
    val teamTotal = Regex("\\b(team [12] total|home team total|away team total|over under team [12]|team [12] goals|home goals|away goals)\\b").containsMatchIn(key)
    val eachHalf = key.contains("both halves") || key.contains("each half")
    val bothTeamsScore = key.contains("both teams to score") || key.contains("both teams score") || key.contains("btts")
    // Branch order matters. Specific phrases such as "asian handicap", "total corners", "red card"
    // and "shots on target" come before their general forms, so moving a general check upward
    // would hide the specific label.
    return when {
        key.contains("half time full time") || key.contains("ht ft") || key.contains("half full time") -> "نتيجة الشوط الأول ونهاية المباراة"
        firstTeamScores -> withPart("الفريق الذي يسجل الهدف الأول")
        lastTeamScores -> withPart("الفريق الذي يسجل الهدف الأخير")
        // A detected half takes precedence over "each half" wording.
        bothTeamsScore -> part?.let { "هل يسجل كلا الفريقين في $it؟" } ?: if (eachHalf) "هل يسجل كلا الفريقين في كل شوط؟" else "هل يسجل كلا الفريقين؟"
        // This branch needs a single resolved side. "team 1 to score" maps to the home side, while
        // a key naming both sides falls through.
        teamScores && team != null -> if (eachHalf) "هل يسجل $team في كلا الشوطين؟" else part?.let { "هل يسجل $team في $it؟" } ?: "هل يسجل $team؟"
        key.contains("score in both halves") || key.contains("to score in both halves") -> team?.let { "هل يسجل $it في كلا الشوطين؟" } ?: "التسجيل في كلا الشوطين"
        key.contains("win to nil") -> withPart("الفوز دون استقبال أهداف")
        key.contains("clean sheet") -> withPart("الحفاظ على نظافة الشباك")
        key.contains("correct score") || key.contains("exact score") -> withPart("النتيجة الصحيحة")
        key.contains("double chance") || key == "dc" -> withPart("الفرصة المزدوجة")
        key.contains("draw no bet") || key == "dnb" -> withPart("التعادل لا رهان")
        key.contains("asian handicap") -> withPart("الهانديكاب الآسيوي")
        key.contains("handicap") -> withPart("الهانديكاب")
        key.contains("total corners") || key.contains("corners over under") || key.contains("total corner") -> withPart("مجموع الركنيات")
        key.contains("team corners") || key.contains("team 1 corners") || key.contains("team 2 corners") -> withPart("ركنيات الفريق")
        key.contains("corner") -> withPart("الركنيات")
        key.contains("total cards") || key.contains("cards over under") -> withPart("مجموع البطاقات")
        key.contains("yellow card") -> withPart("البطاقات الصفراء")
        key.contains("red card") -> withPart("البطاقات الحمراء")
        key.contains("card") || key.contains("booking") -> withPart("البطاقات")
        key.contains("odd even") -> withPart("فردي أم زوجي")
        key.contains("shots on target") -> withPart("التسديدات على المرمى")
        key.contains("shots") -> withPart("التسديدات")
        key.contains("offsides") -> withPart("التسلل")
        key.contains("fouls") -> withPart("الأخطاء")
        key.contains("penalty") -> withPart("ركلة جزاء")
        key.contains("to qualify") -> "الفريق المتأهل"
        // Without a single side, a team-total key falls through to the generic goal-total branch
        // further down.
        teamTotal && team != null -> "مجموع أهداف $team${part?.let { " في $it" }.orEmpty()}"
        key in setOf("1x2", "match result", "full time result", "result") -> "نتيجة المباراة"
        key in setOf("first half result", "second half result", "half time result", "half time 1x2") -> part?.let { "نتيجة $it" } ?: "نتيجة المباراة"
        // The `endsWith` check catches keys like "2nd half result" that are missing from the exact
        // sets; there `part` is the second half, giving "نتيجة الشوط الثاني".
        key.contains("match result") || key.contains("1x2") || key.endsWith(" result") -> part?.let { "نتيجة $it" } ?: "نتيجة المباراة"
        key.contains("over under") || key.contains("total goals") || key.contains("total goal") ||
            key.contains("goals over under") || key == "total" || key == "goals" || key == "total goals" ->
            part?.let { "مجموع أهداف $it" } ?: "مجموع الأهداف"
        // "winner" and "moneyline" are treated as the match result, narrowed to a half when one
        // was detected.
        key == "winner" || key == "moneyline" -> part?.let { "نتيجة $it" } ?: "نتيجة المباراة"
        else -> market
    }
}
