package com.alratec.picks

import android.app.DownloadManager
import android.content.Context
import android.os.Environment
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The update check of the running app (AppUpdater in the shell) against the release the stand-in
 * publishes. The installed app is version 1.
 */
class AppUpdaterTest : AppTestBase() {
    private val trustedApk = "https://updates.example/download/octopus-picks.apk"
    private val dialogTitle = "تحديث جديد لـ Octopus Picks"

    @After
    fun restoreRelease() = backend.publishRelease(1, trustedApk)

    /** Lets a launch's update check answer, then tells whether the dialog is up. */
    private fun dialogShown(): Boolean {
        waitFor("OCTOPUS")
        Thread.sleep(1500)
        compose.waitForIdle()
        return compose.onAllNodesWithText(dialogTitle).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aNewerReleaseIsOfferedAndLaterSnoozesIt() {
        backend.publishRelease(2, trustedApk)
        launch()
        waitFor(dialogTitle)
        waitFor("لاحقاً").performClick()
        assertTrue(!dialogShown())
        // The next check (a new launch) finds the same version still snoozed.
        restart()
        assertTrue(!dialogShown())
    }

    @Test
    fun onlyANewerReleaseFromTheTrustedAddressIsOffered() {
        backend.publishRelease(1, trustedApk)
        launch()
        assertTrue(!dialogShown())
        backend.publishRelease(2, "https://mirror.example/download/octopus-picks.apk")
        restart()
        assertTrue(!dialogShown())
    }

    @Test
    fun anInstalledDownloadDoesNotReopenTheSnoozedDialog() {
        // What an installed update leaves: its download, of the version now running, and a snooze
        // of the next release.
        backend.publishRelease(2, trustedApk)
        context.getSharedPreferences("octopus_app_updates", Context.MODE_PRIVATE).edit().putLong("download_id", 7).putInt("download_version", 1)
            .putString("download_file", "octopus-picks-1.apk").putLong("dismissed_at_2", System.currentTimeMillis()).commit()
        launch()
        assertTrue(!dialogShown())
    }

    @Test
    fun updateDownloadsTheApkAndReportsIt() {
        backend.publishRelease(2, trustedApk)
        // A file left by an earlier try that failed verification; the new download takes its name.
        val apk = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "octopus-picks-2.apk").apply { parentFile?.mkdirs(); writeText("stale") }
        launchSignedIn()
        waitFor(dialogTitle)
        waitFor("تحديث التطبيق").performClick()
        waitFor("جاري التنزيل…")

        val downloads = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val id = context.getSharedPreferences("octopus_app_updates", Context.MODE_PRIVATE).getLong("download_id", 0L)
        val request = shadowOf(downloads).getRequest(id)
        assertEquals(trustedApk, shadowOf(request).uri.toString())
        assertEquals(apk.path, shadowOf(request).destination.path)
        assertTrue(!apk.exists())
        compose.waitUntil(10_000) { backend.events().any { it["event_type"] == "update_accept" && it["value"] == "v2" } }
    }
}
