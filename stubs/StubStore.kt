// Stand-in for the app's REST backend (not the real server): pick packages, their results and the
// store (catalog and manual-transfer orders). Packages are built from the data file's fixtures; an
// order is only recorded as pending, since an administrator reviews the transfer, and it unlocks
// nothing by itself. Every answer is computed from the data file and this state.
// A compensation credit (seeded per account) stands for an accepted payment and opens its item at once.
package stubs

import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

/** One leg: a fixture (by id) with the market picked on it; status is its settlement. */
class SeedPackageLeg(
    val event_id: Long = 0, val market: String = "", val outcome: String = "", val line: Double? = null,
    val period: String? = null, val odds: Double? = null, val reason: String? = null, val status: String = "pending",
)

/** source "admin" or "ai"; risk only for AI packages; audience "free", "standard" or "vip". */
class SeedPackage(
    val id: Long = 0, val name: String = "", val source: String = "admin", val risk: String? = null,
    val audience: String = "free", val legs: List<SeedPackageLeg> = emptyList(),
)

class SeedStoreMethod(
    val id: String = "", val label: String = "", val currency: String = "SYP", val details: String = "",
    val instructions: String = "", val account: String = "", val enabled: Boolean = true,
    val disabled_reason: String = "", val amounts: Map<String, String> = emptyMap(),
)

/** prices are SYP per product kind; sandbox_test is offered only in test mode. */
class SeedStore(
    val currency: String = "SYP", val test_mode: Boolean = false, val prices: Map<String, Int> = emptyMap(),
    val methods: List<SeedStoreMethod> = emptyList(),
)

class StubStore(private val seed: SeedData) {
    private val zone: ZoneId = ZoneId.of("Asia/Damascus")
    private val today: LocalDate = LocalDate.now(zone)
    private val leagues = seed.leagues.associateBy { it.id }
    private val fixtures = seed.fixtures.associateBy { it.id }

    private class Order(
        val id: Long, val user: Long, val clientId: String, val kind: String, val itemId: Long, val method: String,
        val reference: String, val note: String, val amountSyp: Int, val amount: String, val currency: String,
        val at: Instant, val status: String = "pending",
    )
    private val orders = mutableListOf<Order>()
    private var nextOrder = 1L
    // Compensation credits per account and kind (seeded from the account's entry), and the items
    // (account, kind, id) they opened.
    private val credits = HashMap<Long, MutableMap<String, Int>>()
    private val openedItems = HashSet<Triple<Long, String, Long>>()

    fun credit(user: Long, counts: Map<String, Int>) { credits.getOrPut(user) { HashMap() }.putAll(counts) }
    fun opened(user: Long?, kind: String, itemId: Long) = user != null && Triple(user, kind, itemId) in openedItems

    private fun fail(status: Int, code: String): Nothing = throw ApiError(status, code)
    private fun iso(i: Instant) = i.truncatedTo(ChronoUnit.SECONDS).toString()
    private fun kickoff(f: SeedFixture) = today.plusDays(f.day.toLong()).atTime(LocalTime.parse(f.time)).atZone(zone).toInstant()

    /** Any lost leg loses; otherwise a pending leg keeps it pending; all void is void; else won. */
    private fun status(p: SeedPackage) = p.legs.map { it.status }.let { s ->
        when { "lost" in s -> "lost"; "pending" in s -> "pending"; s.all { it == "void" } -> "void"; else -> "won" }
    }

    private fun legJson(i: Int, p: SeedPackage, l: SeedPackageLeg): Map<String, Any?> {
        val f = fixtures[l.event_id]
        val league = f?.let { leagues[it.league] }
        return mapOf(
            "id" to p.id * 100 + i, "event_id" to l.event_id, "home_team" to f?.home.orEmpty(), "away_team" to f?.away.orEmpty(),
            "league_name" to league?.name, "league_country" to league?.country, "league_logo" to league?.logo,
            "event_date" to f?.let { iso(kickoff(it)) }, "market" to l.market, "outcome" to l.outcome, "line" to l.line,
            "period" to l.period, "decimal_odds" to l.odds, "reason" to l.reason, "status" to l.status,
        )
    }

    /** Legs are left out, not only flagged, when the package is locked for the caller. */
    private fun packageJson(p: SeedPackage, locked: Boolean): Map<String, Any?> {
        val dates = p.legs.mapNotNull { fixtures[it.event_id]?.let(::kickoff) }
        val status = status(p)
        val last = dates.maxOrNull()
        return mapOf(
            "id" to p.id, "name" to p.name, "audience" to p.audience, "status" to status, "source" to p.source,
            "risk_level" to p.risk, "created_by_me" to false, "visibility" to "published",
            "combined_odds" to p.legs.mapNotNull { it.odds }.takeIf { it.isNotEmpty() }?.let { o -> Math.round(o.reduce(Double::times) * 100) / 100.0 },
            "leg_count" to p.legs.size, "event_date" to last?.let(::iso),
            "settled_at" to if (status != "pending" && last != null) iso(last.plus(2, ChronoUnit.HOURS)) else null,
            "locked" to locked,
            "items" to if (locked) emptyList() else p.legs.mapIndexed { i, l -> legJson(i, p, l) },
        )
    }

    private fun listJson(list: List<Map<String, Any?>>): Map<String, Any?> {
        val won = list.count { it["status"] == "won" }
        val lost = list.count { it["status"] == "lost" }
        return mapOf(
            "ok" to true, "packages" to list,
            "stats" to mapOf("count" to list.size, "won" to won, "lost" to lost, "void" to list.count { it["status"] == "void" },
                "rate" to if (won + lost == 0) 0 else won * 100 / (won + lost)),
        )
    }

    private fun methods() = seed.store.methods.filter { it.id != "sandbox_test" || seed.store.test_mode }
    private fun fits(m: SeedStoreMethod, kind: String) = m.enabled && (kind in m.amounts || m.currency == "SYP")

    private fun orderJson(o: Order, reused: Boolean) = mapOf(
        "ok" to true, "reused" to reused,
        "order" to mapOf(
            "id" to o.id, "kind" to o.kind, "item_id" to o.itemId, "amount_syp" to o.amountSyp, "currency" to "SYP",
            "status" to o.status, "created_at" to iso(o.at), "payment_amount" to o.amount, "payment_currency" to o.currency,
        ),
    )

    private fun order(user: Long, b: Body): Map<String, Any?> {
        val clientId = b.str("client_id").trim()
        // The same client id from the same account is the same order sent again.
        orders.firstOrNull { it.user == user && clientId.isNotEmpty() && it.clientId == clientId }?.let { return orderJson(it, true) }
        val kind = b.str("kind")
        val itemId = b.long("item_id")
        val price = seed.store.prices[kind] ?: fail(400, "invalid_input")
        requireItem(kind, itemId)
        val method = methods().firstOrNull { it.id == b.str("payment_method") }?.takeIf { fits(it, kind) } ?: fail(400, "invalid_payment_method")
        val reference = b.str("transaction_reference").trim()
        // Only a test-mode sandbox order goes without a transfer reference.
        if (reference.isEmpty() && !(seed.store.test_mode && method.id == "sandbox_test")) fail(400, "invalid_input")
        val o = Order(nextOrder++, user, clientId, kind, itemId, method.id, reference, b.str("note").trim(), price,
            method.amounts[kind] ?: price.toString(), method.currency, Instant.now())
        orders += o
        return orderJson(o, false)
    }

    private fun requireItem(kind: String, itemId: Long) {
        when (kind) {
            "package" -> if (seed.packages.none { it.id == itemId }) fail(404, "not_found")
            "pick" -> if (seed.picks.none { it.id == itemId }) fail(404, "not_found")
        }
    }

    /** A credit stands for a payment the administration already accepted, so it opens the item at once. */
    private fun redeem(user: Long, b: Body): Map<String, Any?> {
        val kind = b.str("kind")
        val itemId = b.long("item_id")
        requireItem(kind, itemId)
        val balance = credits[user]?.get(kind) ?: 0
        if (balance <= 0) fail(409, "no_compensation")
        credits.getValue(user)[kind] = balance - 1
        openedItems += Triple(user, kind, itemId)
        return mapOf("ok" to true, "kind" to kind, "item_id" to itemId, "remaining" to credits.getValue(user))
    }

    /** covers(audience): whether the caller's plan opens content of that audience (guests: free only). */
    fun route(method: String, path: String, user: Long?, covers: (String) -> Boolean, b: Body): Map<String, Any?>? = when {
        method == "GET" && path == "packages" ->
            listJson(seed.packages.filter { status(it) == "pending" }.map { packageJson(it, !covers(it.audience) && !opened(user, "package", it.id)) })
        // Settled packages are a public record, so their legs are shown to everyone.
        method == "GET" && path == "packages/results" ->
            listJson(seed.packages.filter { status(it) != "pending" }.map { packageJson(it, false) })
        method == "GET" && path == "store/catalog" -> mapOf(
            "ok" to true, "currency" to seed.store.currency, "test_mode" to seed.store.test_mode,
            "prices" to seed.store.prices,
            "methods" to methods().map { m ->
                mapOf("id" to m.id, "label" to m.label, "currency" to m.currency, "details" to m.details,
                    "instructions" to m.instructions, "account" to m.account, "enabled" to m.enabled,
                    "disabled_reason" to m.disabled_reason, "amounts" to m.amounts)
            },
            "compensations" to user?.let { credits[it] }.orEmpty(),
        )
        method == "POST" && path == "store/orders" -> order(user ?: fail(401, "unauthorized"), b)
        method == "POST" && path == "store/compensations/redeem" -> redeem(user ?: fail(401, "unauthorized"), b)
        else -> null
    }
}
