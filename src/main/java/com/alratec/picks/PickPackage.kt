package com.alratec.picks

// ── نظام حزم التوقّعات ──────────────────────────────────────────
data class PickPackage(
    val id: Long = 0,
    val name: String = "",
    val audience: String = "free",
    val status: String = "pending",
    val source: String = "admin",
    val risk_level: String? = null,
    val created_by_me: Boolean = false,
    val visibility: String = "published",
    val combined_odds: Double? = null,
    val leg_count: Int = 0,
    val created_at: String? = null,
    val published_at: String? = null,
    val settled_at: String? = null,
    val event_date: String? = null,
    val locked: Boolean = false,
    val items: List<PackageLeg> = emptyList()
)
