package com.alratec.picks

/**
 * Один пик с данными события, лиги и рынка.
 */
data class Pick(
    val id: Long = 0,
    val event_id: Long = 0,
    val home_team: String = "",
    val away_team: String = "",
    val home_flag: String? = null,
    val away_flag: String? = null,
    val home_logo: String? = null,
    val away_logo: String? = null,
    val home_logo_sources: List<String> = emptyList(),
    val away_logo_sources: List<String> = emptyList(),
    val league_logo: String? = null,
    val event_date: String? = null,
    val league_id: String? = null,
    val league_name: String? = null,
    val league_country: String? = null,
    val league_source: String? = null,
    val audience: String = "free",
    val title: String? = null,
    val market: String? = null,
    val outcome: String? = null,
    val line: Double? = null,
    val period: String? = null,
    val source: String? = null,
    // Коэффициент пика; null = не задан.
    val odds: Double? = null,
    val note: String? = null,
    val status: String = "pending",
    val created_at: String? = null,
    val settled_at: String? = null,
    val locked: Boolean = false,
    val saved: Boolean = false,
    val preview_available: Boolean = false,
    val preview_unlocked: Boolean = false
)
