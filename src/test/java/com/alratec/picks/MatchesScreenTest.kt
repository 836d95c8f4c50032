package com.alratec.picks

import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * MatchesScreen and MatchDetailScreen have no route in the app; they are hosted here as their
 * caller would host them: the list opens a match, and the detail shows it. AiOwnedPackageDetail
 * has no route either and is hosted the same way, as is the AI package checkout that MatchesScreen
 * opens. The window is tall enough that the detail's data panel is on screen when the match opens,
 * so nothing is scrolled into view while it loads.
 */
@Config(qualifiers = "w400dp-h1400dp")
class MatchesScreenTest : AccountTestBase() {
    @Test
    fun listsTheFixturesOfADayAndOpensOneMatch() {
        launch().onActivity { activity ->
            activity.setContent {
                CompositionLocalProvider(LocalAppLanguage provides "en") {
                    MaterialTheme {
                        val repo = remember { OctopusRepository(SessionStore(activity.application)) }
                        var open by remember { mutableStateOf<TrialMatch?>(null) }
                        if (open == null) MatchesScreen(repo, onOpen = { match, _ -> open = match }, onCreatePackage = {})
                        else MatchDetailScreen(open, repo, onAsk = {}, onPackage = {}, onPicks = {})
                    }
                }
            }
        }
        // Tomorrow's chip: the stand-in's fixtures of that day only.
        val tomorrow = LocalDate.now(ZoneId.of("Asia/Damascus")).plusDays(1)
        waitFor(tomorrow.format(DateTimeFormatter.ofPattern("EEE d", Locale.forLanguageTag("en")))).performClick()
        // Four fixtures that day, one of them an unclassified row under review.
        waitFor("4 matches")
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Roma × Lazio"))
        compose.onNodeWithText("Roma × Lazio").performClick()
        // Details the stand-in computes from its fixtures: the venue and the one earlier derby.
        waitFor("الملعب: Stadio Olimpico")
        waitFor("المواجهات: 1 · Roma 1 · تعادل 0 · Lazio 0")
    }

    @Test
    fun anOwnedAiPackageShowsItsCardAndEachLeg() {
        val scenario = launchSignedIn()
        val repo = OctopusRepository(SessionStore(ApplicationProvider.getApplicationContext()))
        val fixtures = runBlocking { repo.aiPackageFixtures() }.matches.take(2)
        val id = runBlocking { repo.createAiPackage(fixtures.map { it.id }, "medium", "owned-detail") }
        scenario.onActivity { activity ->
            activity.setContent {
                CompositionLocalProvider(LocalAppLanguage provides "en") {
                    MaterialTheme { AiOwnedPackageDetail(repo, id, onBack = {}) }
                }
            }
        }
        // The card: the stand-in's name for a two-leg package and its settlement status.
        waitFor("AI · 2")
        waitFor("الحالة: بانتظار الحسم")
        // Medium risk: each leg is the home win in the match result market.
        for (f in fixtures) {
            waitFor("فوز ${f.home_team}")
            waitFor("${f.home_team} × ${f.away_team}")
            waitFor("نتيجة المباراة")
        }
    }

    @Test
    fun theAiPackagePaymentIsSentOnlyOnceTheAgreementIsTicked() {
        val scenario = launchSignedIn()
        val repo = OctopusRepository(SessionStore(ApplicationProvider.getApplicationContext()))
        val ids = runBlocking { repo.aiPackageFixtures() }.matches.take(2).map { it.id }
        scenario.onActivity { activity ->
            activity.setContent {
                MaterialTheme {
                    var requestId by remember { mutableStateOf<String?>(null) }
                    AiPackageCheckout(repo, ids, "medium", {}, requestId, { requestId = it }, null, {}, {}, {}, {}, isCreating = false)
                }
            }
        }
        waitFor("متابعة").performClick()
        // The catalog's SYP price; Syriatel Cash, the first enabled method, is chosen.
        waitFor("المبلغ: 60000 SYP")
        type("مرجع الحوالة", "TX-AI-1")
        val send = compose.onNode(hasText("إرسال طلب الدفع") and hasClickAction())
        send.assertIsNotEnabled()
        compose.onNode(isToggleable()).performClick()
        send.assertIsEnabled().performClick()
        waitFor("بانتظار مراجعة الدفع")
    }
}
