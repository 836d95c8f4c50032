/*
 * Drives the home, picks, results, saved and competition screens through MainActivity and checks
 * them against the backend's seeded picks, round and daily limit. Accounts come from freshAccount
 * with a nickname made unique by System.nanoTime, so tests do not share saved picks, previews or
 * competition entries. signedInRepo builds a separate OctopusRepository holding an account's
 * token, used to change server state before launch or in the middle of a test. Rows are found by
 * fixture(), which joins the Arabic team names with " × ", and backend helpers such as viewCount
 * confirm that requests reached the server.
 */
package com.alratec.picks

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * The tab screens (home, picks, results) and the saved and competition pages, driven through
 * MainActivity against the stand-in's seed: picks 101-106 open (two a day from today), 107-112
 * settled on the four days before (4 won, 1 lost, 1 void), a round whose matches 9003-9007 are
 * still open, with a daily limit of 3.
 */
@Config(qualifiers = "w400dp-h1400dp")
class TabScreensTest : AccountTestBase() {
    private fun fixture(home: String, away: String) = "${arabicTeamName(home)} × ${arabicTeamName(away)}"

    /**
     * Only a clickable, enabled node is taken, so a disabled button or a plain label with the same
     * text is passed over.
     */
    private fun pressEnabled(text: String) = find(hasText(text) and hasClickAction() and isEnabled()).performClick()

    // Accounts are made at the stand-in before the app starts, so it has to be up first.
    @Before
    fun standIn() { backend }

    /** A fresh free account with its nickname set, as the app asks for one before the tabs. */
    private fun account(prefix: String = "Tab") = freshAccount("$prefix${System.nanoTime() % 1000000}")

    /**
     * Lets a test act as the account directly, outside the UI, by setting the token on the
     * repository's session.
     */
    private fun signedInRepo(token: String) = OctopusRepository(SessionStore(ApplicationProvider.getApplicationContext())).also { it.session.token = token }

    @Test
    fun homeShowsStreakPicksAndTheGuestCardLeadsToSignIn() {
        launch()
        // The guest home shows the streak and picks, and its upgrade button sends a guest to the
        // sign-in page.
        find("WIN STREAK 3 🔥")
        find(fixture("Arsenal", "Chelsea"))
        find(fixture("Napoli", "Torino"))
        find("ارتقِ بتجربتك.")
        press("الاشتراك في PREMIUM")
        waitFor("مرحبًا بعودتك")
    }

    @Test
    fun homePremiumCardFollowsThePlan() {
        // A free account's upgrade button opens the membership page; a premium account gets the
        // membership line instead and no upgrade card.
        val free = launch(account())
        find("ارتقِ بتجربتك.")
        press("الاشتراك في PREMIUM")
        waitFor("وصول كامل إلى توصيات Premium طوال مدة عضويتك.")
        free.close()
        launchSignedIn("premium@example.com")
        find("عضوية Premium واحدة · وصول كامل")
        assertTrue(!shown(hasText("ارتقِ بتجربتك.")))
    }

    private fun openPicks() {
        press("التوصيات")
        find("كل التوصيات")
    }

    /** The rail cell of a day: its number, and its count ("2 توصية") or a dot. */
    private fun dayCell(day: LocalDate, count: String) =
        hasText(day.dayOfMonth.toString()) and hasText(count) and hasClickAction()

    @Test
    fun picksFilterByAudienceAndDayWithCountsOnTheRail() {
        launch()
        openPicks()
        // Today is taken in matchZone so the day numbers match the rail even when the machine's
        // own zone is on another date.
        val today = LocalDate.now(matchZone)
        // With all audiences, today has Arsenal–Chelsea and Sevilla–Valencia, so both the rail
        // cell and the header count 2.
        find(dayCell(today, "2 توصية"))
        find(fixture("Arsenal", "Chelsea"))
        find(fixture("Sevilla", "Valencia"))
        find("2 مباراة · 2 توصية")
        // The free filter recounts the rail: today drops to 1, and two days on, with no free pick,
        // shows a dot instead of a count.
        press("التوصيات المجانية")
        find(dayCell(today, "1 توصية"))
        find(dayCell(today.plusDays(2), "·"))
        gone(fixture("Sevilla", "Valencia"))
        find(fixture("Arsenal", "Chelsea"))
        // Premium keeps only Sevilla–Valencia today; tapping tomorrow's cell switches the list to
        // that day's single premium pick.
        press("PREMIUM ✦")
        find(fixture("Sevilla", "Valencia"))
        gone(fixture("Arsenal", "Chelsea"))
        find(dayCell(today.plusDays(1), "1 توصية")).performClick()
        find(fixture("Roma", "Lazio"))
        gone(fixture("Sevilla", "Valencia"))
    }

    @Test
    fun openingAPickRecordsAViewAndSavingShowsTheSavedState() {
        launch(account())
        openPicks()
        // The count is read before opening, so the wait below is for exactly one more view of pick
        // 101; the outcome only shows once the market is expanded.
        val views = backend.viewCount(101)
        press(fixture("Arsenal", "Chelsea"))
        press(arabicMarketName("1x2"))
        find(arabicOutcomeName("home", "Arsenal", "Chelsea", "1x2", null, null))
        compose.waitUntil(15_000) { backend.viewCount(101) == views + 1 }
        press("حفظ التوصية")
        find("تم الحفظ")
        find("إزالة من المحفوظات")
    }

    @Test
    fun freePreviewUnlocksOneLockedPremiumPick() {
        launch(account())
        openPicks()
        // Sevilla–Valencia is the locked premium pick; after confirming the preview its outcome,
        // over 2.5 total goals, shows and the preview button goes away.
        press(fixture("Sevilla", "Valencia"))
        find("توقع Premium مقفل")
        press("معاينة مجانية")
        press("نعم")
        find("مفتوح بالمعاينة المجانية")
        find(arabicOutcomeName("over", "Sevilla", "Valencia", "total goals", 2.5, null))
        assertTrue(!shown(hasText("معاينة مجانية")))
    }

    @Test
    fun usedPreviewShowsItsMessageAndUpgradeLeadsToMembership() {
        val token = account()
        launch(token)
        openPicks()
        press(fixture("Sevilla", "Valencia"))
        find("معاينة مجانية")
        // The same account spends its key elsewhere (pick 105) while this list still offers it.
        runBlocking { signedInRepo(token).preview(105) }
        // The screen still offers the preview, so the refusal comes from the server after
        // confirming, and the pick stays locked with a way to membership.
        press("معاينة مجانية")
        press("نعم")
        find("استخدمت المعاينة المجانية سابقًا")
        find("توقع Premium مقفل")
        press("اكتشف PREMIUM")
        waitFor("وصول كامل إلى توصيات Premium طوال مدة عضويتك.")
    }

    @Test
    fun savedListsSavedPicksAndUnsavingRemovesOne() {
        val token = account()
        // Saves 101 and 107 through the repository before launch, so the saved page must load them
        // from the server.
        runBlocking { signedInRepo(token).run { toggleSaved(101); toggleSaved(107) } }
        launch(token)
        waitSignedIn()
        tapIcon("Account")
        press("التوصيات المحفوظة")
        find(fixture("Arsenal", "Chelsea"))
        // Both are 1x2 picks; the earlier match (Everton, 107) comes first.
        find(fixture("Everton", "Fulham"))
        press(arabicMarketName("1x2"))
        // The removal applies to Everton–Fulham, the first row, leaving Arsenal–Chelsea.
        press("إزالة من المحفوظات")
        gone(fixture("Everton", "Fulham"))
        find(fixture("Arsenal", "Chelsea"))
        // The server's saved list must agree with the screen: only 101 is left.
        assertEquals(listOf(101L), runBlocking { signedInRepo(token).saved().map { it.id } })
    }

    @Test
    fun resultsFollowThePeriodWithRatesAndCounts() {
        launch()
        press("النتائج")
        // The default period shows nothing; the yearly one has the six settled picks, and the rate
        // is 80% because 4 wins of the 5 decided picks count, the void one left out.
        find("لا توجد نتائج في هذه الفترة.")
        find("ربح: 0 | خسارة: 0 | غير محسوم: 0")
        press("عام")
        find("ربح: 4 | خسارة: 1 | غير محسوم: 1")
        find("كل التوقعات بعد التحليل: 80%")
        find(fixture("Napoli", "Torino"))
        press("يومي")
        find("لا توجد نتائج في هذه الفترة.")
    }

    private fun openCompetition(nickname: String) {
        // The given nickname is what the leaderboard row is later found by.
        launch(freshAccount(nickname))
        waitSignedIn()
        press("المزيد")
        press("المسابقة")
        find("Round 12")
    }

    @Test
    fun competitionShowsTheRoundEntersAPickAndListsTheLeaderboards() {
        val nickname = "Comp${System.nanoTime() % 100000}"
        openCompetition(nickname)
        find(fixture("Roma", "Lazio"))
        find("بدأت المباراة — أُغلق التوقع")
        // Picks the 2.40 odd, then the enabled confirm button; a new entrant appears on the board
        // with 0.00 points.
        press("· 2.40", substring = true)
        pressEnabled("تثبيت التوقع")
        find("تم تثبيت الاختيار")
        find("اختيارك المثبت", substring = true)
        find("1. GoldTipster", substring = true)
        find(hasText("$nickname — 0.00", substring = true))
        // Another round's leaderboard replaces the current one.
        press("Round 11")
        find("1. VipScout — 11.35 نقطة")
    }

    @Test
    fun dailyLimitBlocksNewEntriesButNotChanges() {
        openCompetition("Limit${System.nanoTime() % 100000}")
        // Three entries reach the daily limit of 3; each waits until no enabled confirm button is
        // left before the next tap.
        listOf("· 2.40", "· 1.75", "· 1.60").forEach { odd ->
            press(odd, substring = true)
            pressEnabled("تثبيت التوقع")
            find("تم تثبيت الاختيار")
            compose.waitUntil(15_000) { !shown(hasText("تثبيت التوقع") and isEnabled()) }
        }
        find("استخدمت الحد اليومي؛ يمكنك العودة غدًا")
        // A match already entered may still change its pick.
        press("· 2.95", substring = true)
        pressEnabled("حفظ تعديل التوقع")
        // The changed pick now shows 2.95 as the stored choice on a row that is no longer
        // clickable.
        find(hasText("اختيارك المثبت", substring = true) and hasText("· 2.95", substring = true) and !hasClickAction())
    }
}
