package com.alratec.picks

import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.printToString
import org.junit.Test
import org.robolectric.annotation.Config

@Config(qualifiers = "w400dp-h1400dp")
class DebugAcctTest : AccountTestBase() {
    private fun dump(tag: String) { compose.waitForIdle(); println("=== $tag\n" + compose.onAllNodes(isRoot()).printToString(60)) }
    @Test fun a() = debug()
    @Test fun b() = debug()
    fun debug() {
        println("backend=${backend.url} prop=${System.getProperty("octopus.baseUrl")}")
        val t = freshAccount("Dbg${System.nanoTime() % 100000}")
        println("token=$t stored=$storedToken")
        running = launch(t)
        Thread.sleep(3000)
        
        running.onActivity { val m = androidx.lifecycle.ViewModelProvider(it)[AppViewModel::class.java]; val f = SessionStore::class.java.getDeclaredField("prefs").apply { isAccessible = true }; val vp = f.get(m.repo.session); println("vmprefs=${System.identityHashCode(vp)} testprefs=${System.identityHashCode(context.getSharedPreferences("octopus_session", 0))} appprefs=${System.identityHashCode(it.application.getSharedPreferences("octopus_session", 0))} vmprefsToken=${(vp as android.content.SharedPreferences).getString("token", null)}") }
        running.onActivity { println("activity=${System.identityHashCode(it)} app=${System.identityHashCode(it.application)} ctx=${System.identityHashCode(context)} vm=${System.identityHashCode(androidx.lifecycle.ViewModelProvider(it)[AppViewModel::class.java])}") }
        println("vm token=${vm.token} user=${vm.user} checking=${vm.checking} err=${vm.sessionError}")
    }
}
