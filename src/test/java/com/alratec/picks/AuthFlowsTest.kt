/*
 * Holds the UI and backend helpers shared by the account tests, and the sign-in, registration,
 * recovery, nickname, sign-out and password tests that use them. freshAccount registers an account
 * directly through OctopusRepository and returns its token. launch stores that token so the app
 * starts signed in. tap, tapIcon, type and find each wait up to 15 seconds for a matching node,
 * because the backend is reached over a real network. find also scrolls lazy lists, since their
 * rows exist only once in view. vm reads the live AppViewModel and needs running set by a launch
 * first.
 */
package com.alratec.picks

import android.content.Context
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.robolectric.annotation.Config

/** Small user actions shared by the account tests. */
abstract class AccountTestBase : AppTestBase() {
    /**
     * serial lives in the companion object, so it is shared by all test instances. Two addresses
     * made in the same nanosecond still differ.
     */
    companion object { private val serial = AtomicInteger() }

    /** A fresh address, so tests sharing the stand-in never collide. */
    fun newEmail() = "user${System.nanoTime()}-${serial.incrementAndGet()}@example.com"

    /** Registers a fresh account at the stand-in (optionally with its nickname) and returns its token. */
    fun freshAccount(nickname: String? = null): String = runBlocking {
        // Reading backend starts it on first use and sets the base URL property before the
        // repository below is built.
        backend // started (and the app pointed at it) before the first request
        val repo = OctopusRepository(SessionStore(ApplicationProvider.getApplicationContext()))
        val token = repo.register(newEmail(), "password123", "password123").token!!
        if (nickname != null) {
            // The token is put on the session so the nickname request is made as the new account.
            repo.session.token = token
            repo.nickname(nickname)
        }
        token
    }

    /**
     * Reads the same preferences key that launch writes, so a sign-out shows here as null.
     */
    val storedToken: String? get() = context.getSharedPreferences("octopus_session", Context.MODE_PRIVATE).getString("token", null)

    /** Taps the first clickable node showing the text, scrolling to it first when it sits in a scroll container. */
    fun tap(text: String) = node(hasText(text) and hasClickAction()).click()
    fun tapIcon(description: String) = node(hasContentDescription(description) and hasClickAction()).click()
    /**
     * The field is found by its label, and its whole content is replaced, so typing again into a
     * field overwrites the earlier value.
     */
    fun type(label: String, value: String) = node(hasSetTextAction() and hasText(label)).performTextReplacement(value)

    private fun node(matcher: SemanticsMatcher): SemanticsNodeInteraction {
        compose.waitUntil(15_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
        // When several nodes match, the first one is used.
        return compose.onAllNodes(matcher).onFirst()
    }

    private fun SemanticsNodeInteraction.click() {
        // performScrollTo fails with an AssertionError when the node has no scrollable parent. The
        // error is swallowed so the click still happens.
        try { performScrollTo() } catch (_: AssertionError) {}
        performClick()
    }

    /**
     * Reading vm before running is assigned throws, because it is lateinit.
     */
    lateinit var running: androidx.test.core.app.ActivityScenario<MainActivity>
    val vm: AppViewModel get() {
        var model: AppViewModel? = null
        // onActivity runs the block before returning, so model is set by the time it is read. The
        // provider hands back the activity's existing view model.
        running.onActivity { model = ViewModelProvider(it)[AppViewModel::class.java] }
        return model!!
    }

    fun shown(matcher: SemanticsMatcher): Boolean = compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    /** Scrolls the page's list to a node; lazy rows exist only once scrolled into view. */
    fun scrollTo(matcher: SemanticsMatcher) = runCatching {
        // Only a vertically scrolling container with a scroll-to-node action is chosen, so a
        // horizontal chip row is not scrolled. Any failure, such as no list or no such row, makes
        // the result false.
        compose.onAllNodes(hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
            .onFirst().performScrollToNode(matcher)
    }.isSuccess

    /** Waits for the node (the network being real), brought into view. */
    fun find(matcher: SemanticsMatcher): SemanticsNodeInteraction {
        // Each poll either sees the node or tries to scroll a list to it. The second scrollTo
        // brings a node into view that was composed but off screen.
        compose.waitUntil(15_000) { shown(matcher) || scrollTo(matcher) }
        scrollTo(matcher)
        return compose.onAllNodes(matcher).onFirst()
    }
    fun find(text: String, substring: Boolean = false) = find(hasText(text, substring))
    fun press(text: String, substring: Boolean = false) = find(hasText(text, substring) and hasClickAction()).performClick()
    /**
     * Fails if some node still shows the text after 15 seconds.
     */
    fun gone(text: String) = compose.waitUntil(15_000) { !shown(hasText(text)) }

    /**
     * The Account icon appears only for a signed-in user, so its presence marks the end of
     * sign-in.
     */
    fun waitSignedIn() = compose.waitUntil(15_000) { compose.onAllNodes(hasContentDescription("Account")).fetchSemanticsNodes().isNotEmpty() }
    fun waitGuest() = waitFor("Sign in")
}

@Config(qualifiers = "w400dp-h1400dp")
class AuthFlowsTest : AccountTestBase() {
    @Test
    fun registerChecksEachFieldThenSignsIn() {
        // Each press of the create button below reports one error at a time, in this order: email
        // format, password length, password match, then an address already in use.
        launch()
        tap("Sign in")
        tap("ليس لديك حساب؟ أنشئ حسابًا")
        type("البريد الإلكتروني", "not-an-email")
        type("كلمة المرور", "short")
        type("تأكيد كلمة المرور", "short")
        tap("إنشاء حساب")
        waitFor("أدخل بريدًا صحيحًا")
        // The seeded address has a valid format, so the next check to fail is the password length.
        // The same address later triggers the already-used error.
        type("البريد الإلكتروني", "demo@example.com")
        tap("إنشاء حساب")
        waitFor("كلمة المرور يجب أن تكون 8 أحرف على الأقل")
        type("كلمة المرور", "password123")
        tap("إنشاء حساب")
        waitFor("كلمتا المرور غير متطابقتين")
        type("تأكيد كلمة المرور", "password123")
        tap("إنشاء حساب")
        waitFor("هذا البريد مستخدم بالفعل")
        // A fresh address passes every check, so the account is created.
        type("البريد الإلكتروني", newEmail())
        tap("إنشاء حساب")
        // A new account has no nickname yet, so signing in leads to the nickname step.
        waitFor("اختر اسمك المستعار")
        assertNotNull(storedToken)
    }

    @Test
    fun signInRejectsWrongPasswordThenOpensTheApp() {
        launch()
        tap("Sign in")
        type("البريد الإلكتروني", "demo@example.com")
        type("كلمة المرور", "wrong-password")
        tap("تسجيل الدخول")
        waitFor("البريد أو كلمة المرور غير صحيحة")
        type("كلمة المرور", "password123")
        tap("تسجيل الدخول")
        waitSignedIn()
        assertNotNull(storedToken)
    }

    @Test
    fun recoverySendsAndShowsItsNotice() {
        launch()
        tap("Sign in")
        tap("نسيت كلمة المرور؟")
        type("البريد الإلكتروني", "demo@example.com")
        tap("إرسال طلب الاستعادة")
        waitFor("إذا كان البريد مسجلًا، تم إنشاء طلب استعادة للإدارة.")
    }

    @Test
    fun nicknameRejectsShortAndTakenNamesThenOpensTheApp() {
        // freshAccount without a nickname leaves the account without one, so the app opens the
        // nickname step.
        launch(freshAccount())
        waitFor("اختر اسمك المستعار")
        type("الاسم المستعار", "ab")
        tap("حفظ الاسم")
        waitFor("تحقق من طول الاسم والمحارف المستخدمة")
        // "DemoFan" has a valid length and is expected to be taken already, which isolates the
        // duplicate check from the length check.
        type("الاسم المستعار", "DemoFan")
        tap("حفظ الاسم")
        waitFor("هذا الاسم مستخدم بالفعل")
        type("الاسم المستعار", "Fan${System.nanoTime() % 100000}")
        tap("حفظ الاسم")
        waitSignedIn()
    }

    @Test
    fun nicknameScreenSignsOut() {
        launch(freshAccount())
        waitFor("اختر اسمك المستعار")
        tap("تسجيل الخروج")
        waitGuest()
        assertEquals(null, storedToken)
    }

    @Test
    fun accountSignOutReturnsToGuest() {
        launch(freshAccount("Out${System.nanoTime() % 100000}"))
        waitSignedIn()
        tapIcon("Account")
        tap("تسجيل الخروج")
        waitGuest()
        assertEquals(null, storedToken)
    }

    @Test
    fun passwordChangeChecksCurrentPasswordAndKeepsTheSessionWithTheNewToken() {
        // The first token is kept so the test can see that the stored token is replaced after the
        // change.
        val old = freshAccount("Sec${System.nanoTime() % 100000}")
        running = launch(old)
        waitSignedIn()
        tapIcon("Account")
        tap("الأمان وكلمة المرور")
        // The current password is wrong and the confirmation differs. The mismatch is reported
        // first, so it is checked before the server is asked about the current password.
        type("كلمة المرور الحالية", "not-my-password")
        type("كلمة المرور الجديدة", "newpassword1")
        type("تأكيد كلمة المرور", "newpassword2")
        tap("تحديث كلمة المرور")
        waitFor("تحقق من كلمة المرور الجديدة والتأكيد")
        type("تأكيد كلمة المرور", "newpassword1")
        tap("تحديث كلمة المرور")
        waitFor("كلمة المرور الحالية غير صحيحة")
        type("كلمة المرور الحالية", "password123")
        tap("تحديث كلمة المرور")
        // The stand-in ends every old session, so staying signed in needs the new token.
        compose.waitUntil(15_000) { storedToken != old && !vm.checking && vm.token == storedToken }
        assertNotNull(vm.user)
    }

    @Test
    fun restartWithStoredTokenRestoresTheSession() {
        launchSignedIn()
        waitSignedIn()
        // restart launches without a token argument, so signing in again relies on the token left
        // in preferences by the first launch.
        restart()
        waitSignedIn()
    }
}
