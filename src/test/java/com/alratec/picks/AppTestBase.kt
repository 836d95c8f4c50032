package com.alratec.picks

import android.content.Context
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.ViewModelProvider
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubBackend

/**
 * Starts the backend stand-in once, points the app at it, and launches MainActivity as a user
 * would, with an optional stored session token.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    companion object {
        val backend: StubBackend by lazy {
            StubBackend().start().also { System.setProperty("octopus.baseUrl", it.url) }
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null

    val context: Context get() = ApplicationProvider.getApplicationContext()

    /** Launches the app; a token is stored first as a previous sign-in would have left it. */
    fun launch(token: String? = null): ActivityScenario<MainActivity> {
        backend
        if (token != null) context.getSharedPreferences("octopus_session", Context.MODE_PRIVATE).edit().putString("token", token).commit()
        return ActivityScenario.launch(MainActivity::class.java).also { scenario = it }
    }

    /** Closes the running activity and launches a new one, as a restart of the app does. */
    fun restart(): ActivityScenario<MainActivity> {
        scenario?.close()
        return launch()
    }

    /** Signs the seeded account in through the stand-in and launches with its token. */
    fun launchSignedIn(email: String = "demo@example.com", password: String = "password123"): ActivityScenario<MainActivity> {
        backend
        val token = kotlinx.coroutines.runBlocking { OctopusRepository(SessionStore(ApplicationProvider.getApplicationContext())).login(email, password).token }
        return launch(token)
    }

    /** Waits until a node with the text (or containing it) shows, the network being real. */
    fun waitFor(text: String, substring: Boolean = false, timeoutMillis: Long = 15_000): SemanticsNodeInteraction {
        compose.waitUntil(timeoutMillis) { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
        return compose.onAllNodesWithText(text, substring).onFirst()
    }

    /**
     * lifecycle keeps the first Application in a static; without forgetting it, later tests would
     * build AppViewModel on that old Application and its stale preferences.
     */
    @Before
    fun forgetOldApplication() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun closeApp() {
        scenario?.close()
    }
}
