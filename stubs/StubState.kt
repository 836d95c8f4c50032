// Stand-in for the app's REST backend (not the real server): in-memory state and the api/v1
// endpoints. Every answer is computed from the request, the data file and this state.
package stubs

import com.google.gson.JsonObject
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

class ApiError(val status: Int, val code: String) : Exception(code)

/** Request body reader; missing or non-primitive values read as "" (strings) or fail (numbers). */
class Body(private val o: JsonObject) {
    fun str(k: String): String = o.get(k)?.takeIf { it.isJsonPrimitive }?.asString ?: ""
    fun long(k: String): Long = o.get(k)?.takeIf { it.isJsonPrimitive }?.let { runCatching { it.asLong }.getOrNull() }
        ?: throw ApiError(400, "invalid_input")
    fun longs(k: String): List<Long> = o.get(k)?.takeIf { it.isJsonArray }?.asJsonArray
        ?.map { e -> runCatching { e.asLong }.getOrNull() ?: throw ApiError(400, "invalid_input") } ?: throw ApiError(400, "invalid_input")
    fun bool(k: String): Boolean = o.get(k)?.takeIf { it.isJsonPrimitive }?.let { runCatching { it.asBoolean }.getOrNull() } ?: false
}

private typealias Json = Map<String, Any?>

class StubState(private val seed: SeedData) {
    private val zone: ZoneId = ZoneId.of("Asia/Damascus")
    private val today: LocalDate = LocalDate.now(zone)
    private val random = SecureRandom()
    private var nextId = 1L

    private class Account(
        val id: Long, val email: String, var salt: String, var hash: String, var nickname: String?, var plan: String,
        var previewPick: Long? = null, val saved: LinkedHashSet<Long> = LinkedHashSet(),
    )
    private class Notice(val id: Long, val user: Long, val kind: String, val title: String, val body: String, val at: Instant, var readAt: Instant? = null)
    private class Req(val id: Long, val user: Long, val plan: String, val method: String, val reference: String, val note: String, val price: String, val at: Instant, var status: String = "pending")
    private class Entry(val id: Long, val user: Long, val event: Long, var odd: Long, val at: Instant)
    private class P(val s: SeedPick, val at: Instant, val league: SeedLeague?, val created: Instant)
    private class M(val s: SeedMatch, val at: Instant, val league: SeedLeague?)

    private val accounts = mutableListOf<Account>()
    private val tokens = HashMap<String, Long>()
    private val notices = mutableListOf<Notice>()
    private val requests = mutableListOf<Req>()
    private val entries = mutableListOf<Entry>()
    private val views = HashMap<Long, Int>()
    private val recoveries = mutableListOf<Pair<String, Instant>>()
    private val matchRoutes = StubMatches(seed)
    val updates = StubAppUpdates(seed)
    private val store = StubStore(seed)

    private val leagues = seed.leagues.associateBy { it.id }
    private val loaded = Instant.now()
    private val picks = seed.picks.map { at(it.day, it.time).let { t -> P(it, t, leagues[it.league], minOf(t.minus(1, ChronoUnit.DAYS), loaded)) } }.sortedBy { it.at }
    private val comp = seed.competition
    private val round = comp.round
    private val matches = round?.matches.orEmpty().map { M(it, at(it.day, it.time), leagues[it.league]) }.sortedBy { it.at }
    private val roundStart: Instant = round?.let { at(it.start_day, "00:00") } ?: Instant.EPOCH
    private val roundEnd: Instant = round?.let { at(it.end_day, "23:59") } ?: Instant.EPOCH

    init {
        seed.accounts.forEach { store.credit(newAccount(it.email, it.password, it.nickname, it.plan).id, it.compensations) }
        round?.entries?.forEach { e ->
            val a = accounts.firstOrNull { it.email == e.email.lowercase() } ?: return@forEach
            val m = matches.firstOrNull { m -> m.s.odds.any { it.id == e.odds_id } } ?: return@forEach
            entries += Entry(nextId++, a.id, m.s.id, e.odds_id, roundStart)
        }
    }

    private fun at(day: Int, time: String): Instant =
        today.plusDays(day.toLong()).atTime(LocalTime.parse(time)).atZone(zone).toInstant()
    private fun iso(i: Instant?) = i?.truncatedTo(ChronoUnit.SECONDS)?.toString()
    private fun now() = Instant.now()
    private fun hash(salt: String, pw: String) =
        MessageDigest.getInstance("SHA-256").digest((salt + pw).toByteArray()).joinToString("") { "%02x".format(it) }
    private fun randomHex(bytes: Int) = ByteArray(bytes).also(random::nextBytes).joinToString("") { "%02x".format(it) }
    private fun fail(status: Int, code: String): Nothing = throw ApiError(status, code)

    private fun newAccount(email: String, password: String, nickname: String?, plan: String): Account {
        val salt = randomHex(8)
        val a = Account(accounts.size + 1L, email.lowercase(), salt, hash(salt, password), nickname, plan)
        accounts += a
        notify(a, "welcome", "Welcome", "Your account is ready. Browse today's picks and save the ones you like.")
        return a
    }
    private fun notify(a: Account, kind: String, title: String, body: String) {
        notices += Notice(nextId++, a.id, kind, title, body, now())
    }
    private fun issueToken(a: Account) = randomHex(24).also { tokens[it] = a.id }
    private fun account(token: String?) = token?.let { tokens[it] }?.let { id -> accounts.first { it.id == id } }
    private fun requireAccount(token: String?) = account(token) ?: fail(401, "unauthorized")

    // ---- test helpers ----
    fun tokenFor(email: String): String? = accounts.firstOrNull { it.email == email.trim().lowercase() }?.let(::issueToken)

    /** How many times a pick's view has been recorded. */
    fun viewCount(pickId: Long): Int = views[pickId] ?: 0

    // ---- JSON views ----
    private fun unread(a: Account) = notices.count { it.user == a.id && it.readAt == null }
    private fun userJson(a: Account): Json = mapOf(
        "id" to a.id, "email" to a.email, "nickname" to a.nickname, "plan" to a.plan,
        "nickname_locked" to if (a.nickname != null) 1 else 0, "unread_notices" to unread(a),
    )

    private fun level(s: String) = when (s) { "free" -> 0; "standard" -> 1; "vip" -> 2; else -> 1 }
    private fun planCovers(a: Account?, audience: String) = level(audience) <= level(a?.plan ?: "free")
    private fun locked(p: P, a: Account?) = !planCovers(a, p.s.audience) && a?.previewPick != p.s.id && !store.opened(a?.id, "pick", p.s.id)

    private fun pickJson(p: P, a: Account?): Json {
        val s = p.s
        val locked = locked(p, a)
        val settled = s.status != "pending"
        return mapOf(
            "id" to s.id, "event_id" to s.event_id, "home_team" to s.home, "away_team" to s.away,
            "league_logo" to p.league?.logo, "event_date" to iso(p.at), "league_id" to p.league?.id,
            "league_name" to p.league?.name, "league_country" to p.league?.country, "audience" to s.audience,
            "title" to s.title.takeUnless { locked }, "market" to s.market.takeUnless { locked },
            "outcome" to s.outcome.takeUnless { locked }, "line" to s.line.takeUnless { locked },
            "period" to s.period.takeUnless { locked }, "source" to "admin", "odds" to s.odds.takeUnless { locked },
            "note" to s.note.takeUnless { locked }, "status" to s.status,
            "created_at" to iso(p.created),
            "settled_at" to if (settled) iso(p.at.plus(2, ChronoUnit.HOURS)) else null,
            "locked" to locked, "saved" to (a?.saved?.contains(s.id) == true),
            "preview_available" to (a != null && a.previewPick == null && locked && s.audience == "standard"),
            "preview_unlocked" to (a?.previewPick == s.id && !planCovers(a, s.audience)),
        )
    }

    private fun settled() = picks.filter { it.s.status != "pending" }.sortedByDescending { it.at }
    /** Consecutive "won" picks counted from the most recent settled one; void picks are skipped. */
    private fun streak(list: List<P>) = list.filter { it.s.status != "void" }.takeWhile { it.s.status == "won" }.size
    private fun pickOrFail(b: Body) = b.long("pick_id").let { id -> picks.firstOrNull { it.s.id == id } ?: fail(404, "not_found") }

    private fun entryJson(e: Entry): Json {
        val m = matches.first { it.s.id == e.event }
        val o = m.s.odds.first { it.id == e.odd }
        val status = when { m.s.winners.isEmpty() -> "pending"; o.id in m.s.winners -> "won"; else -> "lost" }
        return mapOf(
            "id" to e.id, "event_id" to e.event, "odds_id" to o.id, "market" to o.market, "outcome" to o.outcome,
            "line" to o.line, "decimal_odds" to o.decimal_odds, "status" to status,
            "points" to if (status == "won") o.decimal_odds else 0.0,
        )
    }
    private fun leaderboard(): List<Leader> = entries.groupBy { it.user }.map { (uid, list) ->
        val rows = list.map(::entryJson)
        Leader(uid, accounts.first { it.id == uid }.nickname, rows.size, rows.count { it["status"] == "won" },
            Math.round(rows.sumOf { it["points"] as Double } * 100) / 100.0)
    }.sortedWith(compareByDescending<Leader> { it.points }.thenByDescending { it.wins }.thenBy { it.user_id })

    private fun roundActive() = comp.enabled && round != null && now() >= roundStart && now() < roundEnd
    private fun dailyUsed(a: Account) = entries.count { it.user == a.id && it.at.atZone(zone).toLocalDate() == LocalDate.now(zone) }

    // ---- endpoints ----
    fun route(method: String, path: String, token: String?, b: Body): Json {
        val handlers: Map<String, () -> Json> = mapOf(
            "POST auth/register" to { register(b) },
            "POST auth/login" to { login(b) },
            "POST auth/recovery" to { recovery(b) },
            "POST auth/logout" to { requireAccount(token); tokens.remove(token); mapOf("ok" to true) },
            "GET me" to { mapOf("ok" to true, "user" to userJson(requireAccount(token))) },
            "GET dashboard" to { dashboard(requireAccount(token)) },
            "POST profile/nickname" to { nickname(requireAccount(token), b) },
            "POST account/password" to { password(requireAccount(token), b) },
            "GET home" to { home(account(token)) },
            "GET picks" to { account(token).let { a -> mapOf("ok" to true, "picks" to picks.map { pickJson(it, a) }) } },
            "POST picks/view" to { pickOrFail(b).s.id.let { views[it] = (views[it] ?: 0) + 1 }; mapOf("ok" to true) },
            "GET results" to { account(token).let { a -> mapOf("ok" to true, "results" to mapOf("all" to settled().map { pickJson(it, a) }, "adjustment" to seed.results_adjustment)) } },
            "GET saved" to { requireAccount(token).let { a -> mapOf("ok" to true, "picks" to picks.filter { it.s.id in a.saved }.map { pickJson(it, a) }) } },
            "POST saved/toggle" to { toggleSaved(requireAccount(token), b) },
            "POST standard-preview" to { preview(requireAccount(token), b) },
            "GET competition" to { competition(account(token)) },
            "POST competition/entry" to { entry(requireAccount(token), b) },
            "GET membership" to { membership(account(token)) },
            "GET membership/requests" to { requireAccount(token).let { a -> mapOf("ok" to true, "requests" to requests.filter { it.user == a.id }.reversed().map(::requestJson)) } },
            "POST membership/requests" to { requestMembership(requireAccount(token), b) },
            "GET notifications" to { requireAccount(token).let { a -> mapOf("ok" to true, "notifications" to notices.filter { it.user == a.id }.reversed().map(::noticeJson)) } },
            "POST notifications/read-all" to { requireAccount(token).let { a -> notices.filter { it.user == a.id && it.readAt == null }.forEach { it.readAt = now() } }; mapOf("ok" to true) },
            "GET more" to { mapOf("ok" to true, "competition_enabled" to roundActive()) },
            "GET contact" to { mapOf("ok" to true, "contact" to seed.contact) },
        )
        handlers["$method $path"]?.let { return it() }
        // Match feed, AI packages, update offer and events (StubMatches.kt).
        val user = account(token)?.id
        (matchRoutes.route(method, path, user, b) ?: updates.route(method, path, user, b))?.let { return it }
        // Pick packages and the store (StubStore.kt); the plan decides which packages are locked.
        store.route(method, path, user, { audience -> planCovers(account(token), audience) }, b)?.let { return it }
        if (handlers.keys.any { it.substringAfter(' ') == path }) fail(405, "method_not_allowed")
        fail(404, "not_found")
    }

    private val emailForm = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
    private val nicknameForm = Regex("^[\\p{L}\\p{N}._-]{3,24}$")

    private fun register(b: Body): Json {
        val email = b.str("email").trim().lowercase()
        val pw = b.str("password")
        if (!emailForm.matches(email) || pw.length < 8) fail(400, "invalid_input")
        if (pw != b.str("confirm_password")) fail(400, "password_mismatch")
        if (accounts.any { it.email == email }) fail(409, "email_exists")
        val a = newAccount(email, pw, null, "free")
        return mapOf("ok" to true, "token" to issueToken(a), "user" to userJson(a))
    }

    private fun login(b: Body): Json {
        val email = b.str("email").trim().lowercase()
        val pw = b.str("password")
        if (email.isEmpty() || pw.isEmpty()) fail(400, "invalid_input")
        val a = accounts.firstOrNull { it.email == email }?.takeIf { hash(it.salt, pw) == it.hash } ?: fail(401, "invalid_credentials")
        return mapOf("ok" to true, "token" to issueToken(a), "user" to userJson(a))
    }

    private fun recovery(b: Body): Json {
        val email = b.str("email").trim().lowercase()
        if (!emailForm.matches(email)) fail(400, "invalid_input")
        recoveries += email to now() // recorded; the answer never reveals whether the account exists
        return mapOf("ok" to true)
    }

    private fun nickname(a: Account, b: Body): Json {
        if (a.nickname != null) fail(409, "nickname_locked")
        val n = b.str("nickname").trim()
        if (!nicknameForm.matches(n)) fail(400, "invalid_nickname")
        if (accounts.any { it.nickname.equals(n, ignoreCase = true) }) fail(409, "nickname_taken")
        a.nickname = n
        return mapOf("ok" to true, "nickname" to n)
    }

    private fun password(a: Account, b: Body): Json {
        if (hash(a.salt, b.str("current_password")) != a.hash) fail(400, "invalid_current_password")
        val next = b.str("new_password")
        if (next != b.str("confirm_password")) fail(400, "password_mismatch")
        if (next.length < 8) fail(400, "invalid_input")
        a.salt = randomHex(8); a.hash = hash(a.salt, next)
        tokens.values.removeIf { it == a.id } // every old session of the account ends
        return mapOf("ok" to true, "token" to issueToken(a))
    }

    private fun dashboard(a: Account): Json {
        val premium = picks.filter { it.s.audience != "free" }
        val premiumSettled = premium.filter { it.s.status != "pending" }.sortedByDescending { it.at }
        val won = premiumSettled.filter { it.s.status == "won" }
        return mapOf(
            "ok" to true, "user" to userJson(a),
            "counts" to mapOf(
                "saved" to a.saved.size, "unread" to unread(a),
                "pending_membership" to requests.count { it.user == a.id && it.status == "pending" },
            ),
            "premium" to mapOf(
                "active" to premium.count { it.s.status == "pending" },
                "missed" to won.count { !planCovers(a, it.s.audience) },
                "streak" to streak(premiumSettled),
                "best" to (won.mapNotNull { it.s.odds }.maxOrNull() ?: 0.0),
                "preview_used" to (a.previewPick != null),
            ),
        )
    }

    private fun home(a: Account?): Json {
        val done = settled()
        return mapOf(
            "ok" to true, "pending" to picks.filter { it.s.status == "pending" }.map { pickJson(it, a) },
            "done" to done.map { pickJson(it, a) }, "streak" to streak(done),
        )
    }

    private fun toggleSaved(a: Account, b: Body): Json {
        val id = pickOrFail(b).s.id
        val saved = if (id in a.saved) { a.saved.remove(id); false } else { a.saved.add(id); true }
        return mapOf("ok" to true, "saved" to saved)
    }

    private fun preview(a: Account, b: Body): Json {
        val p = pickOrFail(b)
        if (p.s.audience != "standard") fail(400, "invalid_input")
        if (planCovers(a, p.s.audience) || a.previewPick == p.s.id) return mapOf("ok" to true)
        if (a.previewPick != null) fail(409, "preview_used")
        a.previewPick = p.s.id
        return mapOf("ok" to true)
    }

    private fun competition(a: Account?): Json {
        val shown = comp.enabled && round != null
        return mapOf(
            "ok" to true, "enabled" to comp.enabled,
            "access_allowed" to (a != null && comp.enabled && a.plan in comp.allowed_plans),
            "round" to if (!shown) null else mapOf(
                "id" to round!!.id, "name" to round.name, "prize" to round.prize,
                "start_at" to iso(roundStart), "end_at" to iso(roundEnd),
                "status" to when { now() < roundStart -> "upcoming"; now() >= roundEnd -> "closed"; else -> "active" },
            ),
            "matches" to if (!shown) emptyList() else matches.map { m ->
                mapOf(
                    "id" to m.s.id, "home_team" to m.s.home, "away_team" to m.s.away, "league_logo" to m.league?.logo,
                    "league_id" to m.league?.id, "league_name" to m.league?.name, "league_country" to m.league?.country,
                    "event_date" to iso(m.at),
                    "odds" to m.s.odds.map { o ->
                        mapOf("id" to o.id, "event_id" to m.s.id, "market" to o.market, "outcome" to o.outcome,
                            "outcome_name" to o.outcome_name, "line" to o.line, "decimal_odds" to o.decimal_odds)
                    },
                )
            },
            "entries" to if (a == null || !shown) emptyList() else entries.filter { it.user == a.id }.map(::entryJson),
            "leaderboard" to if (!shown) emptyList() else leaderboard(),
            "archive" to comp.archive.map {
                mapOf("id" to it.id, "name" to it.name, "prize" to it.prize, "end_at" to iso(at(it.end_day, "23:59")), "leaderboard" to it.leaderboard)
            },
            "daily_used" to (a?.let(::dailyUsed) ?: 0), "daily_limit" to comp.daily_limit,
        )
    }

    private fun entry(a: Account, b: Body): Json {
        if (!comp.enabled || a.plan !in comp.allowed_plans) fail(403, "competition_unavailable")
        if (!roundActive()) fail(404, "no_active_round")
        val eventId = b.long("event_id")
        val oddId = b.long("odds_id")
        val m = matches.firstOrNull { it.s.id == eventId } ?: fail(400, "invalid_odds")
        if (m.s.odds.none { it.id == oddId }) fail(400, "invalid_odds")
        if (now() >= m.at) fail(409, "event_closed")
        val existing = entries.firstOrNull { it.user == a.id && it.event == eventId }
        when {
            existing != null -> existing.odd = oddId // changing the pick of a match is not a new entry
            dailyUsed(a) >= comp.daily_limit -> fail(429, "daily_limit")
            else -> entries += Entry(nextId++, a.id, eventId, oddId, now())
        }
        return mapOf("ok" to true)
    }

    private fun membership(a: Account?): Json {
        val ms = seed.membership
        return mapOf(
            "ok" to true, "user" to a?.let(::userJson),
            "config" to mapOf(
                "days" to ms.days, "methods" to ms.methods.map { it.id },
                "payment" to ms.methods.associate { it.id to it }, "instructions" to ms.instructions,
            ),
        )
    }

    private fun requestJson(r: Req): Json = mapOf(
        "id" to r.id, "plan" to r.plan, "payment_method" to r.method, "transaction_reference" to r.reference,
        "price_label" to r.price, "status" to r.status, "created_at" to iso(r.at),
    )

    private fun requestMembership(a: Account, b: Body): Json {
        val plan = b.str("plan").trim().ifEmpty { "standard" }
        if (plan != "standard" && plan != "vip") fail(400, "invalid_input")
        val method = seed.membership.methods.firstOrNull { it.id == b.str("payment_method").trim() } ?: fail(400, "invalid_payment_method")
        val reference = b.str("transaction_reference").trim()
        if (reference.isEmpty()) fail(400, "invalid_input")
        if (requests.any { it.user == a.id && it.status == "pending" }) fail(409, "request_pending")
        requests += Req(nextId++, a.id, plan, method.id, reference, b.str("note").trim(), "${method.amount} ${method.currency}".trim(), now())
        notify(a, "membership_request", "Membership request received", "Your request via ${method.label} is under review.")
        return mapOf("ok" to true)
    }

    private fun noticeJson(n: Notice): Json = mapOf(
        "id" to n.id, "title" to n.title, "body" to n.body, "kind" to n.kind, "created_at" to iso(n.at), "read_at" to iso(n.readAt),
    )
}
