/*
 * Drives the account, "more" menu, membership, notification, contact and about screens of the
 * running app, tapping through them with the AccountTestBase helpers against the shared test
 * backend. Each signed-in test first registers its own account through freshAccount, with a
 * nickname carrying a nanoTime suffix, and launches with that token, so tests never share state on
 * the backend. Steps that look at the app's state rather than the screen read the AppViewModel
 * through running, the clipboard service, or the Robolectric shadow of the activity.
 */
package com.alratec.picks

import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A 400 by 1400 dp window keeps long pages mostly on screen.
 */
@Config(qualifiers = "w400dp-h1400dp")
class AccountScreensTest : AccountTestBase() {
    /** Waits for the detail page whose header shows the title (the menu row of the same text is gone). */
    private fun waitPage(title: String) = compose.waitUntil(15_000) {
        // Both halves are needed because the menu row carries the same text: a non-clickable
        // header alone would match too early. The page counts as open only once no clickable node
        // with that text remains.
        compose.onAllNodes(hasText(title) and !hasClickAction()).fetchSemanticsNodes().isNotEmpty() &&
            compose.onAllNodes(hasText(title) and hasClickAction()).fetchSemanticsNodes().isEmpty()
    }

    private fun openMore() {
        tap("المزيد")
        // Waiting for the menu's header makes sure the next tap lands on a menu row and not on the
        // previous screen.
        waitFor("الدعم والحساب والسياسات")
    }

    @Test
    fun moreGuestCardOpensSignIn() {
        launch()
        openMore()
        tap("دخول")
        waitFor("مرحبًا بعودتك")
    }

    @Test
    fun moreMenuLeadsToItsPages() {
        // The nickname suffix is nanoTime modulo 100000, so it has at most five digits; a reading
        // ending in 123456 gives "More23456".
        launch(freshAccount("More${System.nanoTime() % 100000}"))
        waitSignedIn()
        openMore()
        // Each pair is a menu row and a text that only its page shows. null means the page has no
        // such text, so waitPage checks its header instead.
        listOf(
            "المسابقة" to null,
            "تواصل معنا" to "للدعم، الحساب والعضوية أو الملاحظات.",
            "حول Octopus Picks" to "من نحن",
            "سياسة الخصوصية" to "البيانات التي نجمعها",
            "الشروط والاستخدام المسؤول" to "طبيعة الخدمة",
            "العضوية والدفع" to "ارتقِ بتجربتك.",
        ).forEach { (row, shown) ->
            tap(row)
            if (shown == null) waitPage(row) else waitFor(shown)
            // Going back and waiting for the menu header after every row lets the loop start each
            // row from the menu.
            tapIcon("Back")
            waitFor("الدعم والحساب والسياسات")
        }
    }

    @Test
    fun membershipRequestReplacesTheFormWithItsPendingPanel() {
        launch(freshAccount("Pay${System.nanoTime() % 100000}"))
        waitSignedIn()
        tapIcon("Account")
        tap("العضوية والدفع")
        tap("Bank")
        tap("نسخ البيانات")
        waitFor("تم نسخ بيانات التحويل")
        val clipboard = context.getSystemService(ClipboardManager::class.java)!!
        assertEquals("Account 0000-0000-0000 (stand-in)", clipboard.primaryClip!!.getItemAt(0).text.toString())
        type("رقم العملية / المرجع", "TX-1001")
        type("ملاحظة اختيارية", "paid today")
        tap("إرسال طلب الاشتراك")
        waitFor("تم استلام طلبك")
        waitFor("تم استلام طلب العضوية")
    }

    @Test
    fun secondRequestShowsRequestPending() {
        val token = freshAccount("Twice${System.nanoTime() % 100000}")
        launch(token)
        waitSignedIn()
        tapIcon("Account")
        tap("العضوية والدفع")
        tap("Wallet")
        // Another device sends a request while this form is open.
        runBlocking {
            // The request goes through a separate repository, not the form, so the screen still
            // shows the open form when the second request is submitted.
            OctopusRepository(SessionStore(context.applicationContext as android.app.Application)).requestMembership("bank", "TX-OTHER", "")
        }
        type("رقم العملية / المرجع", "TX-1002")
        tap("إرسال طلب الاشتراك")
        waitFor("لديك طلب عضوية قيد المراجعة")
    }

    @Test
    fun accountShowsPlanCountsAndLinks() {
        launch(freshAccount("Dash${System.nanoTime() % 100000}"))
        waitSignedIn()
        tapIcon("Account")
        waitFor("FREE")
        waitFor("افتح ما وراء القفل")
        waitFor("غير مقروءة")
        tap("تواصل معنا")
        waitFor("للدعم، الحساب والعضوية أو الملاحظات.")
    }

    @Test
    fun notificationsListClearsTheUnreadBadge() {
        // running must be assigned before vm is read, since vm looks up the AppViewModel through
        // this scenario.
        running = launch(freshAccount("Bell${System.nanoTime() % 100000}"))
        waitSignedIn()
        assertEquals(1, vm.user!!.unread_notices)
        tapIcon("Notifications")
        waitFor("Welcome")
        // The count drops only after the list has loaded, so this waits for it instead of
        // asserting at once.
        compose.waitUntil(15_000) { vm.user!!.unread_notices == 0 }
    }

    @Test
    fun contactChannelStartsItsIntent() {
        val scenario = launch()
        openMore()
        tap("تواصل معنا")
        tap("Telegram")
        scenario.onActivity {
            // The shadow records the intent the tapped channel started, in place of opening it.
            val intent = shadowOf(it).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("https://t.me/example_support", intent.data.toString())
        }
    }

    @Test
    fun aboutTabsSwitchBetweenAboutPrivacyAndTerms() {
        launch()
        openMore()
        tap("حول Octopus Picks")
        waitFor("من نحن")
        tap("الخصوصية")
        waitFor("البيانات التي نجمعها")
        waitFor("آخر تحديث: سبتمبر 2026")
        tap("الشروط")
        waitFor("طبيعة الخدمة")
    }
}
