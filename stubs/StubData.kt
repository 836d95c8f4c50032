// Stand-in for the app's REST backend (not the real server): shapes of stubs/stub-data.json.
// Days are offsets from today (zone Asia/Damascus), times are local "HH:mm" in that zone.
package stubs

class SeedData(
    val leagues: List<SeedLeague> = emptyList(),
    val accounts: List<SeedAccount> = emptyList(),
    val picks: List<SeedPick> = emptyList(),
    val results_adjustment: Double = 0.0,
    val competition: SeedCompetition = SeedCompetition(),
    val membership: SeedMembership = SeedMembership(),
    val contact: Map<String, String> = emptyMap(),
    val fixtures: List<SeedFixture> = emptyList(),
    val ai_packages: SeedAiPackages = SeedAiPackages(),
    val android_release: SeedRelease = SeedRelease(),
    val packages: List<SeedPackage> = emptyList(),
    val store: SeedStore = SeedStore(),
)

class SeedLeague(val id: String = "", val name: String = "", val country: String = "", val logo: String? = null)

/** compensations: credits per product kind, each opening one item of that kind without payment. */
class SeedAccount(
    val email: String = "", val password: String = "", val nickname: String? = null, val plan: String = "free",
    val compensations: Map<String, Int> = emptyMap(),
)

class SeedPick(
    val id: Long = 0, val event_id: Long = 0, val league: String = "", val home: String = "", val away: String = "",
    val day: Int = 0, val time: String = "18:00", val audience: String = "free", val title: String? = null,
    val market: String? = null, val outcome: String? = null, val line: Double? = null, val period: String? = null,
    val odds: Double? = null, val note: String? = null, val status: String = "pending",
)

class SeedCompetition(
    val enabled: Boolean = false,
    val daily_limit: Int = 3,
    val allowed_plans: List<String> = listOf("free", "standard", "vip"),
    val round: SeedRound? = null,
    val archive: List<SeedArchive> = emptyList(),
)

class SeedRound(
    val id: Long = 0, val name: String = "", val prize: String? = null, val start_day: Int = 0, val end_day: Int = 7,
    val matches: List<SeedMatch> = emptyList(), val entries: List<SeedEntry> = emptyList(),
)

/** winners: ids of the odds that won once the match is settled; empty = not settled yet. */
class SeedMatch(
    val id: Long = 0, val league: String = "", val home: String = "", val away: String = "", val day: Int = 0,
    val time: String = "18:00", val winners: List<Long> = emptyList(), val odds: List<SeedOdd> = emptyList(),
)

class SeedOdd(
    val id: Long = 0, val market: String = "", val outcome: String = "", val outcome_name: String? = null,
    val line: Double? = null, val decimal_odds: Double = 0.0,
)

class SeedEntry(val email: String = "", val odds_id: Long = 0)

class SeedArchive(
    val id: Long = 0, val name: String = "", val prize: String? = null, val end_day: Int = -1,
    val leaderboard: List<Leader> = emptyList(),
)

/** Also the response shape of a leaderboard row. */
data class Leader(val user_id: Long = 0, val name: String? = null, val picks: Int = 0, val wins: Int = 0, val points: Double = 0.0)

class SeedMembership(
    val days: Int = 30, val instructions: String = "", val methods: List<SeedMethod> = emptyList(),
)

class SeedMethod(
    val id: String = "", val label: String = "", val amount: String = "", val currency: String = "",
    val details: String = "", val instructions: String = "",
)
