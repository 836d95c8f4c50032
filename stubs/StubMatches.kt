// Stand-in for the app's REST backend (not the real server): the match feed and details, the AI
// packages built from that feed, the Android update offer and the usage events. Every answer is
// computed from the data file's fixtures and release and from this state.
package stubs

import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

/** score: [home, away] once played; an empty league is an unclassified source row. */
class SeedFixture(
    val id: Long = 0, val league: String = "", val home: String = "", val away: String = "", val day: Int = 0,
    val time: String = "18:00", val venue: String? = null, val round: String? = null, val stage: String? = null,
    val needs_review: Boolean = false, val score: List<Int>? = null,
)

class SeedAiPackages(val min_matches: Int = 2, val max_matches: Int = 5, val lead_hours: Long = 4)

class SeedRelease(val version_code: Int = 1, val apk_url: String = "")

class StubMatches(private val seed: SeedData) {
    private val zone: ZoneId = ZoneId.of("Asia/Damascus")
    private val today: LocalDate = LocalDate.now(zone)
    private val leagues = seed.leagues.associateBy { it.id }

    private class F(val s: SeedFixture, val at: Instant, val league: SeedLeague?)
    private class Pkg(
        val id: Long, val user: Long, val requestId: String, val risk: String, val fixtures: List<F>, val at: Instant,
        /** "active" when created directly; a payment request waits in "pending" for review. */
        var payment: String,
    )

    private val fixtures = seed.fixtures.map { F(it, today.plusDays(it.day.toLong()).atTime(LocalTime.parse(it.time)).atZone(zone).toInstant(), leagues[it.league]) }
        .sortedBy { it.at }
    private val packages = mutableListOf<Pkg>()
    private var nextPackage = 1L

    private fun fail(status: Int, code: String): Nothing = throw ApiError(status, code)
    private fun iso(i: Instant) = i.truncatedTo(ChronoUnit.SECONDS).toString()
    private fun played(f: F) = f.s.score?.takeIf { it.size == 2 && !f.at.isAfter(Instant.now()) }

    private fun matchJson(f: F): Map<String, Any?> {
        val score = played(f)
        return mapOf(
            "id" to f.s.id, "home_team" to f.s.home, "away_team" to f.s.away, "event_date" to iso(f.at),
            "league_id" to f.league?.id, "league_name" to f.league?.name, "league_country" to f.league?.country,
            "league_logo" to f.league?.logo, "curated" to (f.league != null), "needs_review" to f.s.needs_review,
            "status" to when { f.at.isAfter(Instant.now()) -> "NS"; score != null -> "FT"; else -> "LIVE" },
            "home_score" to score?.get(0), "away_score" to score?.get(1),
        )
    }

    /** Goals of one side in a played fixture, from that side's point of view. */
    private fun goals(f: F, team: String): Pair<Int, Int>? = played(f)?.let { (h, a) ->
        when (team) { f.s.home -> h to a; f.s.away -> a to h; else -> null }
    }

    private fun form(team: String, before: Instant): Map<String, Any?>? {
        val games = fixtures.filter { it.at.isBefore(before) }.mapNotNull { goals(it, team) }
        if (games.isEmpty()) return null
        return mapOf(
            "matches" to games.size, "won" to games.count { it.first > it.second }, "drawn" to games.count { it.first == it.second },
            "lost" to games.count { it.first < it.second }, "goals_for" to games.sumOf { it.first }, "goals_against" to games.sumOf { it.second },
        )
    }

    private fun details(f: F): Map<String, Any?> {
        val h2h = fixtures.filter { it.at.isBefore(f.at) && setOf(it.s.home, it.s.away) == setOf(f.s.home, f.s.away) }.mapNotNull { goals(it, f.s.home) }
        return mapOf(
            "venue" to f.s.venue, "round" to f.s.round, "stage" to f.s.stage, "status" to matchJson(f)["status"],
            "form_home" to form(f.s.home, f.at), "form_away" to form(f.s.away, f.at),
            "h2h" to h2h.takeIf { it.isNotEmpty() }?.let { list ->
                mapOf("total_matches" to list.size, "home_wins" to list.count { it.first > it.second },
                    "draws" to list.count { it.first == it.second }, "away_wins" to list.count { it.first < it.second })
            },
        )
    }

    /** Classified fixtures that start after the review lead time can go into an AI package. */
    private fun eligible() = fixtures.filter { it.league != null && it.at.isAfter(Instant.now().plus(seed.ai_packages.lead_hours, ChronoUnit.HOURS)) }

    /** The legs follow the risk: a double chance for low, the home win for medium, over 2.5 goals for high. */
    private fun legJson(p: Pkg, f: F, index: Int): Map<String, Any?> {
        val (market, outcome, line) = when (p.risk) {
            "low" -> Triple("double chance", "1x", null)
            "high" -> Triple("total goals", "over", 2.5)
            else -> Triple("1x2", "home", null)
        }
        val score = played(f)
        val status = when {
            score == null -> "pending"
            market == "double chance" -> if (score[0] >= score[1]) "won" else "lost"
            market == "total goals" -> if (score[0] + score[1] > 2.5) "won" else "lost"
            else -> if (score[0] > score[1]) "won" else "lost"
        }
        return mapOf(
            "id" to p.id * 100 + index, "event_id" to f.s.id, "home_team" to f.s.home, "away_team" to f.s.away,
            "league_name" to f.league?.name, "league_country" to f.league?.country, "league_logo" to f.league?.logo,
            "event_date" to iso(f.at), "market" to market, "outcome" to outcome, "line" to line, "status" to status,
        )
    }

    private fun packageJson(p: Pkg): Map<String, Any?> = mapOf(
        "id" to p.id, "name" to "AI · ${p.fixtures.size}", "audience" to "vip", "status" to if (p.payment == "rejected") "rejected" else "pending",
        "source" to "ai", "risk_level" to p.risk, "created_by_me" to true, "visibility" to "private", "leg_count" to p.fixtures.size,
        "created_at" to iso(p.at), "event_date" to iso(p.fixtures.first().at),
        // Until the payment is approved the legs stay hidden.
        "locked" to (p.payment != "active" && p.payment != "approved"),
        "items" to p.fixtures.mapIndexed { i, f -> legJson(p, f, i) },
    )

    /** Checks the selection; a request id already used by this user returns its package. */
    private fun newPackage(user: Long, b: Body, payment: String): Pkg {
        val requestId = b.str("request_id").trim()
        if (requestId.isEmpty()) fail(400, "invalid_input")
        packages.firstOrNull { it.user == user && it.requestId == requestId }?.let { return it }
        val risk = b.str("risk_level")
        if (risk !in setOf("low", "medium", "high")) fail(400, "invalid_input")
        val ids = b.longs("event_ids").distinct()
        val chosen = ids.map { id -> eligible().firstOrNull { it.s.id == id } ?: fail(400, "invalid_ai_package") }
        if (chosen.size !in seed.ai_packages.min_matches..seed.ai_packages.max_matches) fail(400, "invalid_ai_package")
        return Pkg(nextPackage++, user, requestId, risk, chosen.sortedBy { it.at }, Instant.now(), payment).also { packages += it }
    }

    private fun ownPackage(user: Long, id: String) =
        packages.firstOrNull { it.id.toString() == id && it.user == user } ?: fail(404, "not_found")

    /** Null when the path is not one of these endpoints. */
    fun route(method: String, path: String, user: Long?, b: Body): Map<String, Any?>? {
        val parts = path.split('/')
        fun signedIn() = user ?: fail(401, "unauthorized")
        return when {
            method == "GET" && path == "matches" -> {
                val day = runCatching { LocalDate.parse(b.str("date")) }.getOrNull() ?: fail(400, "invalid_input")
                mapOf(
                    "ok" to true, "catalog_version" to "curated_v1",
                    "matches" to fixtures.filter { it.at.atZone(zone).toLocalDate() == day }.map(::matchJson),
                    // Days past the last seeded fixture are beyond what the source has delivered.
                    "source_incomplete" to (fixtures.isEmpty() || day.isAfter(fixtures.last().at.atZone(zone).toLocalDate())),
                )
            }
            method == "GET" && parts.size == 3 && parts[0] == "matches" && parts[2] == "details" -> {
                val f = fixtures.firstOrNull { it.s.id.toString() == parts[1] } ?: fail(404, "not_found")
                mapOf("ok" to true, "details" to details(f))
            }
            method == "GET" && path == "ai-packages/fixtures" -> mapOf(
                "ok" to true, "min_matches" to seed.ai_packages.min_matches, "max_matches" to seed.ai_packages.max_matches,
                "matches" to eligible().map { f ->
                    mapOf("id" to f.s.id, "home_team" to f.s.home, "away_team" to f.s.away, "league_name" to f.league?.name,
                        "league_country" to f.league?.country, "event_date" to iso(f.at))
                },
            )
            method == "POST" && path == "ai-packages" -> mapOf("ok" to true, "package_id" to newPackage(signedIn(), b, "active").id)
            method == "POST" && path == "ai-packages/payment" -> {
                val u = signedIn()
                if (!b.bool("agreed")) fail(400, "invalid_input")
                val payMethod = b.str("payment_method").trim()
                // The store's enabled methods that can take an AI package (an own amount, or SYP at the catalog price).
                if (seed.store.methods.none { it.id == payMethod && it.enabled && ("ai_package" in it.amounts || it.currency == "SYP") }) fail(400, "invalid_payment_method")
                if (payMethod != "sandbox_test" && b.str("transaction_reference").isBlank()) fail(400, "invalid_input")
                val p = newPackage(u, b, "pending")
                mapOf("ok" to true, "package_id" to p.id, "status" to p.payment)
            }
            method == "GET" && parts.size == 3 && parts[0] == "ai-packages" && parts[2] == "payment" ->
                ownPackage(signedIn(), parts[1]).let { mapOf("ok" to true, "package_id" to it.id, "status" to it.payment) }
            method == "GET" && parts.size == 2 && parts[0] == "ai-packages" ->
                mapOf("ok" to true, "package" to packageJson(ownPackage(signedIn(), parts[1])))
            else -> null
        }
    }
}

/** The release the update check offers, and the usage events the app reports. */
class StubAppUpdates(seed: SeedData) {
    private var release = seed.android_release
    private val events = mutableListOf<Map<String, Any?>>()

    /** Test helper: publishes another release. */
    fun publish(versionCode: Int, apkUrl: String) { release = SeedRelease(versionCode, apkUrl) }

    /** Test helper: the events recorded so far, oldest first. */
    fun events(): List<Map<String, Any?>> = events.toList()

    fun route(method: String, path: String, user: Long?, b: Body): Map<String, Any?>? = when {
        method == "GET" && path == "app/android-update" ->
            mapOf("ok" to release.apk_url.isNotBlank(), "version_code" to release.version_code, "apk_url" to release.apk_url)
        method == "POST" && path == "events" -> {
            val u = user ?: throw ApiError(401, "unauthorized")
            val type = b.str("event_type").trim()
            if (type.isEmpty()) throw ApiError(400, "invalid_input")
            events += mapOf("user_id" to u, "event_type" to type, "value" to b.str("value").ifEmpty { null }, "at" to Instant.now().toString())
            mapOf("ok" to true)
        }
        else -> null
    }
}
