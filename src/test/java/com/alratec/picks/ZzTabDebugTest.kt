package com.alratec.picks

import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.robolectric.annotation.Config

@Config(qualifiers = "w400dp-h1400dp")
class ZzTabDebugTest : AccountTestBase() {
    @Test
    fun debug() {
        backend
        val token = freshAccount("Dbg${System.nanoTime() % 100000}")
        val repo = OctopusRepository(SessionStore(androidx.test.core.app.ApplicationProvider.getApplicationContext())).also { it.session.token = token }
        runBlocking {
            println("T1 " + repo.toggleSaved(101))
            println("T2 " + repo.toggleSaved(107))
            println("SAVED " + repo.saved().map { it.id })
        }
        launch(token)
        waitSignedIn()
        runBlocking { println("SAVED2 " + repo.saved().map { it.id } + " " + repo.session.token + " " + token) }
        tapIcon("Account")
        tap("التوصيات المحفوظة")
        waitFor("SAVED")
        Thread.sleep(2000)
        compose.waitForIdle()
        runBlocking { println("SAVED3 " + repo.saved().map { it.id }) }
    }
}
