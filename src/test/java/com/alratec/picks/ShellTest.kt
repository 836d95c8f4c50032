/*
 * Drives MainActivity under Robolectric on a tall 400×1400 dp screen, through the guest home, the
 * tabs, detail pages, the theme toggle, the language menu and the stored session. Each test keeps
 * the activity it launched in scenario and replaces it after restart(), so later checks read the
 * new activity. The helpers find tabs as selectable nodes by their label, compare left edges from
 * root bounds to judge layout direction, and read the status bar appearance flags once the UI is
 * idle.
 */
package com.alratec.picks

import android.content.Context
import android.view.WindowInsetsController
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.compose.ui.test.SemanticsNodeInteraction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

@Config(qualifiers = "w400dp-h1400dp")
/** The shell as MainActivity starts it: guest start, tabs, detail pages, theme, language, session. */
class ShellTest : AppTestBase() {
    private fun lightBars(): Boolean {
        var light = false
        // Waiting for idle lets pending recomposition finish, so a theme just toggled has reached
        // the window before the flag is read.
        compose.waitForIdle()
        // Light bars means the APPEARANCE_LIGHT_STATUS_BARS bit is set; the result leaves the
        // onActivity block through the local var, and the !! fails the test if the window has no
        // insets controller.
        scenario.onActivity { light = it.window.insetsController!!.systemBarsAppearance and WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS != 0 }
        return light
    }

    private fun left(node: SemanticsNodeInteraction) = node.fetchSemanticsNode().boundsInRoot.left

    /**
     * Requiring selectable keeps a tab apart from any other node showing the same text.
     */
    private fun tab(name: String) = compose.onNode(hasText(name) and isSelectable())

    private lateinit var scenario: androidx.test.core.app.ActivityScenario<MainActivity>

    @Test
    fun guestStartShowsHomeTabsAndDetailPages() {
        scenario = launch()
        waitFor("ملخص اليوم")
        listOf("الرئيسية", "التوصيات", "النتائج", "المزيد").forEach { tab(it).assertExists() }
        compose.onNodeWithText("Sign in").assertExists()
        // Tapping a tab shows its page; swiping (right to left in Arabic) moves to the next one.
        tab("التوصيات").performClick()
        waitFor("كل التوصيات")
        compose.onRoot().performTouchInput { swipeRight() }
        waitFor("نسب النجاح")
        tab("المزيد").performClick()
        waitFor("الدعم والملاحظات").performClick()
        waitFor("للدعم، الحساب والعضوية أو الملاحظات.")
        compose.onNodeWithContentDescription("Back").performClick()
        waitFor("الدعم والملاحظات")
    }

    @Test
    fun themeToggleSwitchesAndSurvivesRestart() {
        scenario = launch()
        // The app starts with the light-status-bar flag clear, so one toggle must set it.
        assertEquals(false, lightBars())
        compose.onNodeWithContentDescription("Toggle theme").performClick()
        assertEquals(true, lightBars())
        // restart() brings up a new activity; the toggled theme must still apply there.
        scenario = restart()
        assertEquals(true, lightBars())
    }

    @Test
    fun languageMenuSwitchesTextsAndDirection() {
        scenario = launch()
        // Arabic lays the tabs out from the right, English from the left.
        assertTrue(left(tab("الرئيسية")) > left(tab("المزيد")))
        compose.onNodeWithText("AR").performClick()
        waitFor("EN").performClick()
        waitFor("Home")
        assertTrue(left(tab("Home")) < left(tab("More")))
        // The English choice must also survive a restart, so the Home label is looked for again in
        // the new activity.
        scenario = restart()
        waitFor("Home")
    }

    @Test
    fun storedTokenOpensSignedInAppAndRejectedOneFallsBackToGuest() {
        // tokenFor returns a fresh token for an existing account; the app counts as signed in once
        // a node described as Account appears, waited for up to 15 seconds.
        scenario = launch(token = backend.tokenFor("demo@example.com"))
        compose.waitUntil(15_000) { compose.onAllNodes(androidx.compose.ui.test.hasContentDescription("Account")).fetchSemanticsNodes().isNotEmpty() }
        // Closed first so the next launch starts a new activity with the rejected token.
        scenario.close()
        scenario = launch(token = "expired-token")
        waitFor("Sign in")
        // The rejected token must also be removed from the octopus_session preferences, not only
        // ignored.
        assertNull(context.getSharedPreferences("octopus_session", Context.MODE_PRIVATE).getString("token", null))
    }
}
