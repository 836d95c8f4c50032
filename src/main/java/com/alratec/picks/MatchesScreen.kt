/*
 * Builds the match list and match detail screens, plus the helpers that turn feed timestamps,
 * statuses and league names into days, labels, groups and sort order. MatchesScreen keeps the
 * selected day within a seven-day window and loads that day's feed, reloading on a day change, a
 * refresh signal or a long pause in the background. It keeps only fixtures that have not kicked
 * off, groups them by country and competition, and sorts the groups by league priority. An AI mode
 * collects eligible matches for a package and hands them to a checkout view. A scroll position can
 * be restored when returning from a match.
 */
package com.alratec.picks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Every fixture day and kick-off time below is read in this one zone, so a match's day does not
 * depend on the device's time zone.
 */
internal val matchZone: ZoneId = ZoneId.of("Asia/Damascus")

/**
 * Returns null when the value is null or not an ISO-8601 instant, because runCatching absorbs the
 * parse exception; such fixtures never match any selected day.
 */
private fun fixtureDay(value: String?): LocalDate? =
    runCatching { Instant.parse(value).atZone(matchZone).toLocalDate() }.getOrNull()

/**
 * Formats the kick-off as a 24-hour clock time in the match zone, falling back to a dash when the
 * value does not parse.
 */
internal fun fixtureTime(value: String): String =
    runCatching { Instant.parse(value).atZone(matchZone).format(DateTimeFormatter.ofPattern("HH:mm")) }.getOrDefault("—")

@Composable
internal fun fixtureDate(value: String): String {
    // The formatter takes its locale from the app language, so day and month names follow that
    // language, while the separators come from the fixed pattern.
    val locale = Locale.forLanguageTag(LocalAppLanguage.current)
    return runCatching { Instant.parse(value).atZone(matchZone).format(DateTimeFormatter.ofPattern("EEEE، d MMMM · HH:mm", locale)) }.getOrDefault("الموعد غير متاح")
}

/**
 * These two maps hold English country and league names with their Arabic display names; some
 * entries are aliases that share one translation.
 */
private val arabicCountries = mapOf("England" to "إنجلترا", "Spain" to "إسبانيا", "Italy" to "إيطاليا", "Germany" to "ألمانيا", "France" to "فرنسا", "Portugal" to "البرتغال", "Netherlands" to "هولندا", "Turkey" to "تركيا", "Turkiye" to "تركيا", "Saudi Arabia" to "السعودية", "Scotland" to "اسكتلندا", "Belgium" to "بلجيكا", "Poland" to "بولندا", "Romania" to "رومانيا", "Russia" to "روسيا", "Bulgaria" to "بلغاريا", "Cyprus" to "قبرص", "Denmark" to "الدنمارك", "Greece" to "اليونان", "Switzerland" to "سويسرا", "Austria" to "النمسا", "Europe" to "أوروبا")
private val arabicLeagues = mapOf("UEFA Champions League" to "دوري أبطال أوروبا", "Champions League" to "دوري أبطال أوروبا", "UEFA Europa League" to "الدوري الأوروبي", "Europa League" to "الدوري الأوروبي", "UEFA Conference League" to "دوري المؤتمر الأوروبي", "UEFA Europa Conference League" to "دوري المؤتمر الأوروبي", "Conference League" to "دوري المؤتمر الأوروبي", "Premier League" to "الدوري الإنجليزي الممتاز", "Championship" to "دوري التشامبيونشيب", "League One" to "دوري الدرجة الأولى الإنجليزية", "League Two" to "دوري الدرجة الثانية الإنجليزية", "LaLiga" to "الدوري الإسباني", "Segunda Division" to "دوري الدرجة الثانية الإسباني", "Serie A" to "الدوري الإيطالي", "Serie B" to "دوري الدرجة الثانية الإيطالي", "Bundesliga" to "الدوري الألماني", "2. Bundesliga" to "دوري الدرجة الثانية الألماني", "Ligue 1" to "الدوري الفرنسي", "Ligue 2" to "دوري الدرجة الثانية الفرنسي", "Liga Portugal" to "الدوري البرتغالي", "Eredivisie" to "الدوري الهولندي", "Super Lig" to "الدوري التركي", "Saudi Pro League" to "الدوري السعودي", "Scottish Premiership" to "الدوري الاسكتلندي", "Cypriot First Division" to "الدوري القبرصي", "Austrian Bundesliga" to "الدوري النمساوي", "Belgian Pro League" to "الدوري البلجيكي", "First Professional Football League" to "الدوري البلغاري", "Danish Superliga" to "الدوري الدنماركي", "Super League Greece" to "الدوري اليوناني", "Ekstraklasa" to "الدوري البولندي", "Liga I" to "الدوري الروماني", "Russian Premier League" to "الدوري الروسي", "Swiss Super League" to "الدوري السويسري")
/**
 * Null or blank countries get a fixed Arabic fallback in every language; other names are
 * translated only when the language is exactly "ar".
 */
internal fun countryLabel(match: TrialMatch, language: String): String = match.league_country?.takeIf { it.isNotBlank() }?.let { if (language == "ar") arabicCountryName(it) else it } ?: "البلد غير متاح"
/**
 * Builds the key that splits a country's matches into competition sections.
 */
private fun matchCompetitionGroupKey(match: TrialMatch): String {
    val id = match.league_id.orEmpty().trim()
    val name = match.league_name.orEmpty().trim()
    // Uncurated rows keep their raw id and name, so two feeds with the same name but different ids
    // stay in separate sections.
    if (!match.curated) return "unverified:$id|$name"
    // For curated rows, lowercasing and folding every non a–z/0–9 run to a space lets spelling
    // variants meet: "2. Bundesliga" becomes "2 bundesliga", and "Süper Lig" becomes "s per lig".
    val rawKey = name.lowercase(Locale.ROOT).replace(Regex("[^a-z0-9 ]+"), " ").replace(Regex("\\s+"), " ").trim()
    // The UEFA aliases collapse to one slug each, so "Champions League" and "UEFA Champions
    // League" rows share a section.
    val stableKey = when (rawKey) {
        "uefa champions league", "champions league" -> "uefa-champions-league"
        "uefa europa league", "europa league" -> "uefa-europa-league"
        "uefa europa conference league", "uefa conference league", "europa conference league", "conference league" -> "uefa-conference-league"
        else -> rawKey
    }
    return "verified:$stableKey"
}

/**
 * Uses the same null and blank fallback and the same "ar" rule as countryLabel, with the country
 * passed on to help pick the league's Arabic name.
 */
@Composable internal fun competitionLabel(value: String?, country: String? = null): String = value?.takeIf { it.isNotBlank() }?.let { if (LocalAppLanguage.current == "ar") arabicLeagueName(it, country) else it } ?: "الدوري غير متاح"
/**
 * Gives the sort rank of a competition section, where lower numbers come first.
 */
fun matchLeaguePriority(country: String?, league: String?, verified: Boolean = true): Int {
    // Unverified competitions rank 100, below every verified league, which ranks at most 20.
    if (!verified) return 100
    val c = country.orEmpty().trim().lowercase(Locale.ROOT)
    // This cleanup differs from matchCompetitionGroupKey: every non-alphanumeric run becomes a
    // single space, so "La Liga" gives "la liga" (rank 3) and "2. Bundesliga" gives "2 bundesliga"
    // (rank 20).
    val l = league.orEmpty().lowercase(Locale.ROOT).replace(Regex("[^a-z0-9]+"), " ").trim()
    return when {
        c == "europe" && l in setOf("uefa champions league", "champions league") -> 0
        c == "europe" && l in setOf("uefa europa league", "europa league") -> 1
        c == "england" && l == "premier league" -> 2
        c == "spain" && l in setOf("laliga", "la liga", "primera division") -> 3
        c == "italy" && l == "serie a" -> 4
        c == "germany" && l == "bundesliga" -> 5
        c == "france" && l == "ligue 1" -> 6
        c == "europe" && l in setOf("uefa conference league", "uefa europa conference league", "conference league", "europa conference league") -> 7
        else -> 20
    }
}

/**
 * Keeps a saved day only if it falls in the seven-day window starting today.
 */
internal fun resolveSelectedMatchDay(savedDay: String?, today: LocalDate): LocalDate {
    val saved = runCatching { LocalDate.parse(savedDay) }.getOrNull()
    // With today on the 10th, a saved "17th" is today plus 7 and resets to today, while "16th" is
    // kept; a null or unparseable value also gives today.
    return if (saved == null || saved.isBefore(today) || saved.isAfter(today.plusDays(6))) today else saved
}

/**
 * Decides whether a fixture can still be shown as upcoming.
 */
fun fixtureNotStarted(eventDate: String?, status: String?, nowMillis: Long = System.currentTimeMillis()): Boolean {
    // A missing or unparseable date, or a kick-off at or before nowMillis, always counts as
    // started.
    val eventAt = runCatching { Instant.parse(eventDate).toEpochMilli() }.getOrNull() ?: return false
    if (eventAt <= nowMillis) return false
    val lowered = status.orEmpty().trim().lowercase(Locale.ROOT)
    // Removing spaces, underscores and hyphens makes "Not Started", "not_started" and
    // "NOT-STARTED" all become "notstarted".
    val normalized = lowered.replace(Regex("[\\s_-]+"), "")
    // An empty status is in this set, so a future fixture with no status counts as not started.
    val notStarted = setOf("", "ns", "notstarted", "notyetstarted", "scheduled", "pending", "upcoming", "fixture", "tbd")
    if (normalized in notStarted) return true
    // Any other status counts as not started unless it holds one of these words standing alone.
    // For example, "Match Postponed" and "FT" return false, while an unknown "Delayed" returns
    // true.
    return !lowered.contains(Regex("(^|[^a-z])(live|started|playing|in.?progress|first.?half|second.?half|half.?time|finished|full.?time|ft|ht|cancelled|canceled|postponed|suspended|abandoned)([^a-z]|$)", RegexOption.IGNORE_CASE))
}

/**
 * Adds or removes an eligible match from the AI package selection, up to the allowed maximum. It
 * works on the caller's state holders, so the screen and the card actions share one selection.
 */
internal fun toggleAi(aiEligibleIds: MutableState<Set<Long>>, aiMatchIds: MutableState<ArrayList<Long>>, aiMaxMatches: MutableIntState, referral: MutableState<String?>, matchId: Long) {
        // Taps on ineligible matches do nothing. At the maximum, a new match is not added, but the
        // list is still replaced and the referral cleared.
        if (matchId !in aiEligibleIds.value) return
        val updated = if (matchId in aiMatchIds.value) aiMatchIds.value.filterNot { it == matchId }
                      else if (aiMatchIds.value.size < aiMaxMatches.intValue) aiMatchIds.value + matchId else aiMatchIds.value
        aiMatchIds.value = ArrayList(updated)
        referral.value = null
}

/**
 * Per-day state is saved across configuration changes, while the loaded feed, the AI limits and
 * the messages are kept in memory only and are rebuilt by the effects below.
 */
@Composable
internal fun MatchesScreen(
    repo: OctopusRepository,
    onOpen: (TrialMatch, MatchesReturnPoint) -> Unit,
    onCreatePackage: () -> Unit,
    onSelectAiMatch: (Long) -> Unit = {},
    pickAvailable: Boolean = true,
    verifiedCatalogOnly: Boolean = false,
    refreshSignal: Int = 0,
    returnPoint: MatchesReturnPoint? = null,
) {
    val today = LocalDate.now(matchZone)
    // A return point reopens the day the user left from; otherwise today is selected.
    val selectedDay = rememberSaveable { mutableStateOf(returnPoint?.day ?: today.toString()) }
    // The displayed day is always the resolved one, even before the effect below writes it back
    // into state.
    val day = resolveSelectedMatchDay(selectedDay.value, today)
    val language = LocalAppLanguage.current
    val matchListState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // This flag is set only when a return point exists; it is cleared once the scroll is restored
    // or when the user or a refresh moves the list.
    val pendingScroll = remember(returnPoint) { mutableStateOf(returnPoint != null) }

    // If the saved day fell out of the window (for example after midnight), this stores the
    // corrected day, drops any pending scroll restore and jumps to the top.
    LaunchedEffect(selectedDay.value, today) {
        if (selectedDay.value != day.toString()) {
            selectedDay.value = day.toString()
            pendingScroll.value = false
            matchListState.scrollToItem(0)
        }
    }

    // On a fresh entry this starts at 0, so any positive refresh signal reloads the list. When
    // returning from a match it starts at the current signal, so an old signal does not undo the
    // restored position.
    val consumedRefresh = rememberSaveable { mutableIntStateOf(if (returnPoint == null) 0 else refreshSignal) }
    val matches = remember { mutableStateOf<List<TrialMatch>>(emptyList()) }
    val loading = remember { mutableStateOf(true) }
    val loadedDay = remember { mutableStateOf<String?>(null) }
    val message = remember { mutableStateOf("") }
    val sourceIncomplete = remember { mutableStateOf(false) }
    val catalogVersion = remember { mutableStateOf<String?>(null) }
    val feedRefreshSignal = remember { mutableIntStateOf(0) }
    val clockNow = remember { mutableLongStateOf(System.currentTimeMillis()) }
    val aiMode = rememberSaveable { mutableStateOf(false) }
    val checkout = rememberSaveable { mutableStateOf(false) }
    // An ArrayList is used so the selection can be saved by rememberSaveable; each change stores a
    // new instance so the state change is observed.
    val aiMatchIds = rememberSaveable { mutableStateOf(ArrayList<Long>()) }
    val risk = rememberSaveable { mutableStateOf("medium") }
    val referral = rememberSaveable { mutableStateOf<String?>(null) }
    val aiPackageId = rememberSaveable { mutableStateOf<Long?>(null) }
    val aiMinMatches = remember { mutableIntStateOf(2) }
    val aiMaxMatches = remember { mutableIntStateOf(5) }
    val aiEligibleIds = remember { mutableStateOf<Set<Long>>(emptySet()) }
    val aiSelectionMessage = remember { mutableStateOf("") }

    fun toggleAi(matchId: Long) = toggleAi(aiEligibleIds, aiMatchIds, aiMaxMatches, referral, matchId)

    // Runs each time AI mode turns on, and refreshes the selection limits and the eligible ids
    // from the repository.
    LaunchedEffect(aiMode.value) {
        if (aiMode.value) {
            try {
                val feed = repo.aiPackageFixtures()
                if (feed.ok) {
                    // Server limits are clamped: a min of 1 and a max of 20 become 2 and 10, and
                    // the max is never below the min. On failure the previous limits and eligible
                    // ids stay in place.
                    aiMinMatches.intValue = feed.min_matches.coerceIn(2, 10)
                    aiMaxMatches.intValue = feed.max_matches.coerceIn(aiMinMatches.intValue, 10)
                    aiEligibleIds.value = feed.matches.map { it.id }.toSet()
                    aiSelectionMessage.value = ""
                } else aiSelectionMessage.value = "تعذر تحديث المباريات المؤهلة لبكج AI."
            } catch (_: Exception) {
                aiSelectionMessage.value = "تعذر تحميل قائمة المباريات المؤهلة، حاول التحديث."
            }
        }
    }

    // This ticks every 30 seconds so the startable list is recomputed and matches that have just
    // kicked off drop out without a reload.
    LaunchedEffect(Unit) { while (true) { delay(30_000); clockNow.longValue = System.currentTimeMillis() } }

    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        // The stop time lives only in this effect; it is reset after each resume, so only a resume
        // that follows a stop is measured.
        var stoppedAt = 0L
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) stoppedAt = System.currentTimeMillis()
            if (event == Lifecycle.Event.ON_RESUME && stoppedAt > 0L) {
                // Being in the background for more than two minutes bumps the feed signal, which
                // restarts the loading effect for the current day.
                if (System.currentTimeMillis() - stoppedAt > 2 * 60 * 1000) feedRefreshSignal.intValue += 1
                stoppedAt = 0L
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Restarts on a day change or a refresh bump, and cancels any load still running for the
    // previous key.
    LaunchedEffect(day, feedRefreshSignal.intValue) {
        loading.value = true
        try {
            // A feed taking longer than 16 seconds gives null and goes to the timeout branch
            // instead of hanging the spinner.
            withTimeoutOrNull(16_000) { repo.trialFeed(day) }?.let { feed ->
                matches.value = feed.matches.filter { fixtureDay(it.event_date) == day }
                loadedDay.value = day.toString(); sourceIncomplete.value = feed.source_incomplete
                catalogVersion.value = feed.catalog_version; message.value = ""
            } ?: run {
                message.value = "استغرق تحميل المباريات وقتاً أطول من المتوقع. حاول التحديث."
                // On a timeout, a list already loaded for this same day stays on screen; only a
                // list from another day is cleared.
                if (loadedDay.value != day.toString()) { matches.value = emptyList(); loadedDay.value = day.toString() }
            }
        } catch (error: CancellationException) { throw error
        } catch (error: Exception) {
            // Cancellation is rethrown above, so switching days mid-load shows no error. Other
            // failures clear only data from a different day and prefer the error's own Arabic
            // message.
            if (loadedDay.value != day.toString()) { matches.value = emptyList(); loadedDay.value = day.toString(); catalogVersion.value = null }
            message.value = (error as? AppError)?.messageAr ?: "تعذر تحديث المباريات. حاول مرة أخرى."
        } finally { loading.value = false }
    }

    // A higher signal from the caller resets to today at the top of the list and forces a reload,
    // even if the day did not change.
    LaunchedEffect(refreshSignal) {
        if (refreshSignal > consumedRefresh.intValue) {
            consumedRefresh.intValue = refreshSignal
            pendingScroll.value = false
            selectedDay.value = LocalDate.now(matchZone).toString()
            matchListState.scrollToItem(0)
            feedRefreshSignal.intValue += 1
        }
    }

    // Chips cover today and the next six days, matching the window that resolveSelectedMatchDay
    // accepts.
    val days = remember(today) { (0L..6L).map { today.plusDays(it) } }
    val locale = Locale.forLanguageTag(language)
    val now = clockNow.longValue
    // Recomputed when the feed or the 30-second clock changes, using the same now for every row.
    val startable = remember(matches.value, now) { matches.value.filter { fixtureNotStarted(it.event_date, it.status, now) } }
    // An older catalog without any curated rows is shown as it is.
    val legacyCatalog = catalogVersion.value != "curated_v1" && startable.isNotEmpty() && startable.none(TrialMatch::curated)
    // Outside a legacy catalog, only curated rows and rows marked as needing review are listed.
    val dayMatches = if (legacyCatalog) startable else startable.filter { it.curated || it.needs_review }
    val hasVerifiedCatalog = catalogVersion.value == "curated_v1" || startable.any(TrialMatch::curated)
    val unclassifiedLabel = localText("بطولات غير مصنفة")

    // The keys include the list size, so the restore runs again once the rows arrive, and it waits
    // until loading ends and the return day is the day shown.
    LaunchedEffect(loading.value, day, dayMatches.size, returnPoint, pendingScroll.value) {
        if (pendingScroll.value && !loading.value) {
            val point = returnPoint
            if (point != null && point.day == day.toString()) {
                val total = matchListState.layoutInfo.totalItemsCount
                if (total > 0) {
                    // The index and offset are clamped: a saved index of 12 in an 8-item list
                    // scrolls to item 7.
                    matchListState.scrollToItem(point.firstIndex.coerceIn(0, total - 1), point.firstOffset.coerceAtLeast(0))
                    pendingScroll.value = false
                }
            }
        }
    }

    // While checking out, the checkout view replaces the list. Its last callback leaves AI mode
    // and clears the selection, the package id and the referral. The screen holds no subscription
    // state, so the checkout always takes the manual-payment path (isCreating = false).
    if (checkout.value) AiPackageCheckout(repo, aiMatchIds.value, risk.value, { risk.value = it; referral.value = null }, referral.value, { referral.value = it }, aiPackageId.value, { aiPackageId.value = it }, { checkout.value = false }, { checkout.value = false; aiMode.value = false; aiMatchIds.value = ArrayList(); aiPackageId.value = null; referral.value = null }, onSelectAiMatch, isCreating = false)
    else Box(modifier = Modifier.fillMaxSize()) {
        // The extra bottom padding in AI mode keeps the last rows clear of the selection bar drawn
        // over the list.
        LazyColumn(modifier = Modifier.fillMaxSize(), state = matchListState, contentPadding = PaddingValues(bottom = if (aiMode.value) 124.dp else 26.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            item { MatchesTitle() }
            item(key = "package-shortcut") { MatchesCreateButtonItem(pickAvailable, onCreatePackage, aiMode, aiMatchIds, checkout, referral, aiPackageId)(this) }
            item { DayFilterRow(days, day, selectedDay, pendingScroll, scope, matchListState, today, locale) }
            item { VisibleMatchesRow(dayMatches, selectedDay, day, loading, message, feedRefreshSignal) }
            if (loading.value) item { LoadingPlaceholder() }
            if (message.value.isNotBlank()) item { ErrorRetryItem(selectedDay, message, feedRefreshSignal)(this) }
            if (sourceIncomplete.value && dayMatches.isEmpty() && !loading.value && message.value.isBlank()) item { IncompleteSourceNotice() }
            if (!loading.value && message.value.isBlank() && dayMatches.isEmpty()) item { EmptyPlaceholder() }
            if (dayMatches.isNotEmpty()) {
                // A linked map keeps the countries in the order they first appear in the feed. In
                // a legacy catalog, rows with no country share the unclassified label.
                val byCountry = linkedMapOf<String, MutableList<TrialMatch>>()
                dayMatches.forEach { match ->
                    val countryName = if (legacyCatalog && match.league_country.isNullOrBlank()) unclassifiedLabel else countryLabel(match, language)
                    byCountry.getOrPut(countryName) { mutableListOf() }.add(match)
                }
                // Each country is split into competition sections, which are sorted by the first
                // row's priority, then by country label, league name and group key. A section
                // counts as verified only if its first row is curated and not under review.
                val sortedCountries = byCountry.flatMap { (country, rows) ->
                    rows.groupBy(::matchCompetitionGroupKey).map { (key, leagueRows) ->
                        MatchCompetitionSection(country, key, leagueRows)
                    }
                }.sortedWith(compareBy<MatchCompetitionSection>({ matchLeaguePriority(it.rows.first().league_country, it.rows.first().league_name, it.rows.first().curated && !it.rows.first().needs_review) }, { it.country }, { it.rows.first().league_name.orEmpty() }, { it.leagueKey }))
                var previousCountry: String? = null
                // Because priority sorts first, one country can appear in non-adjacent sections;
                // for example, England's Premier League (2) and Championship (20) are separated by
                // LaLiga (3), so England gets a second header. The league key in the item key
                // keeps the headers distinct.
                sortedCountries.forEach { (country, leagueKey, rows) ->
                    if (country != previousCountry) { item(key = "country-$country-$leagueKey") { CountryHeader(rows, country)(this) }; previousCountry = country }
                    item(key = "league-$country-$leagueKey") { LeagueRowItem(rows)(this) }
                    // Rows are sorted by their raw event_date string, which orders correctly only
                    // while all dates share one ISO format. Opening a match records the day and
                    // the current scroll position as the return point.
                    items(rows.sortedBy(TrialMatch::event_date), key = { "match-${it.id}" }) { match ->
                        MatchCard(match, aiMode.value, match.id in aiMatchIds.value, match.id in aiEligibleIds.value, { toggleAi(match.id) }, { onOpen(match, MatchesReturnPoint(day.toString(), matchListState.firstVisibleItemIndex, matchListState.firstVisibleItemScrollOffset)) })
                    }
                }
            }
        }
        // The selection bar shows only in AI mode; checkout is enabled only when the count lies
        // between the clamped min and max.
        if (aiMode.value) Surface(modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(), color = MaterialTheme.colorScheme.surface, shadowElevation = 6.dp) {
            Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text("المباريات المحددة: ${aiMatchIds.value.size} / ${aiMaxMatches.intValue}", color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold)
                if (aiSelectionMessage.value.isNotBlank()) Text(aiSelectionMessage.value, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.labelSmall)
                Button(onClick = { checkout.value = true }, modifier = Modifier.fillMaxWidth().heightIn(min = 50.dp), enabled = aiMatchIds.value.size in aiMinMatches.intValue..aiMaxMatches.intValue) { AiPickLabel() }
            }
        }
    }
}

/**
 * Shows one match with details fetched by id, and keeps the ask and package buttons fixed below
 * the scrolling content.
 */
@Composable
internal fun MatchDetailScreen(match: TrialMatch?, repo: OctopusRepository, onAsk: () -> Unit, onPackage: () -> Unit, onPicks: () -> Unit) {
    if (match == null) { CenterMessage("اختر مباراة من قائمة المباريات."); return }
    val language = LocalAppLanguage.current
    // Both states are keyed on the match id, so opening another match starts with empty details
    // and a loading state.
    val details = remember(match.id) { mutableStateOf<MatchDetails?>(null) }; val detailsLoading = remember(match.id) { mutableStateOf(true) }
    // A failed fetch is absorbed into null details, and loading still ends, so the section shows
    // its no-details state instead of an error.
    LaunchedEffect(match.id) { detailsLoading.value = true; details.value = runCatching { repo.matchDetails(match.id) }.getOrNull(); detailsLoading.value = false }
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // The list takes the remaining height through weight, so the two buttons below it stay
        // visible.
        LazyColumn(modifier = Modifier.weight(1f), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(15.dp)) { item { MatchDetailItem(match, language)(this) }; item { MatchDetailInfo(match) }; item { MatchDetailAboutItem(match, language) }; item { MatchDetailStatsItem(detailsLoading, details, match) }; item { MatchDetailPicksItem(match, repo, onPicks) } }
        Button(onClick = onAsk, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) { AskButtonLabel() }
        OutlinedButton(onClick = onPackage, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) { PackageButtonLabel() }; Spacer(Modifier.height(5.dp))
    }
}
