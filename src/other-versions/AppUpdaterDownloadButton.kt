/*
 * Renders the update button, whose action follows a status string. When it is "ready", the button
 * opens the installer for the stored URI, or first sends the user to the unknown-sources setting.
 * Otherwise it enqueues the offered APK with DownloadManager. The download's id, version and file
 * name are saved both in SharedPreferences and in the shared Compose states. The button is
 * disabled while the status is "downloading", and its label follows the same three states.
 */
package com.alratec.picks

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
private fun AppUpdaterDownloadButton(
    context: Context,
    arabic: Boolean,
    activity: Activity?,
    version: Int,
    downloads: DownloadManager,
    prefs: SharedPreferences,
    loggedIn: Boolean,
    scope: CoroutineScope,
    repository: OctopusRepository,
    downloadStatus: MutableState<String>,
    installUri: MutableState<Uri?>,
    waitingForPermission: MutableState<Boolean>,
    errorText: MutableState<String?>,
    visible: MutableState<Boolean>,
    offered: MutableState<AndroidUpdateInfo?>,
    downloadFile: MutableState<String?>,
    targetCode: MutableIntState,
    downloadId: MutableLongState,
) {
    // The label and the enabled flag are both read from downloadStatus, so they recompose whenever
    // that state changes.
    Button(
        onClick = {
            if (downloadStatus.value == "ready") {
                // With no stored install URI, a "ready" click does nothing but still returns
                // early.
                installUri.value?.let { uri ->
                    if (allowInstall(context)) {
                        waitingForPermission.value = false
                        openInstaller(context, arabic, errorText, visible, uri)
                    } else {
                        // Marks that the app is waiting on the permission screen. If activity is
                        // null, the flag stays set and no screen opens.
                        waitingForPermission.value = true
                        activity?.let { current ->
                            try {
                                current.startActivity(
                                    Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:${(context as Activity).packageName}")),
                                )
                            } catch (e: Exception) {
                                // Starting the settings screen failed, so the waiting flag is
                                // cleared again and a localized hint is shown.
                                waitingForPermission.value = false
                                errorText.value = if (arabic) "امنح صلاحية التثبيت من إعدادات التطبيقات." else "Allow installs from this app in Android settings."
                            }
                        }
                    }
                }
                // Returning here keeps a "ready" click from falling through and starting a second
                // download.
                return@Button
            }
            try {
                // A null offered value throws here and lands in the outer catch, which marks the
                // download failed.
                val target = Uri.parse(offered.value!!.apk_url)
                // Only the official release APK may be downloaded
                require(target.scheme == "https" && target.host == "updates.example" && target.path == "/download/octopus-picks.apk")
                // Version plus current millis keeps names distinct, e.g. version 42 gives
                // octopus-picks-update-42-<millis>.apk.
                val fileName = "octopus-picks-update-$version-${System.currentTimeMillis()}.apk"
                // The returned id is what status queries filter on. The file is written to the
                // app's external files Downloads directory.
                val id = downloads.enqueue(
                    DownloadManager.Request(target)
                        .setTitle("Octopus Picks $version")
                        .setDescription("Official Octopus Picks Android update")
                        .setMimeType("application/vnd.android.package-archive")
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName),
                )
                // The same id, version and file name are written to preferences with apply, which
                // commits asynchronously, and mirrored into the states below.
                prefs.edit().putLong("download_id", id).putInt("download_version", version).putString("download_file", fileName).apply()
                downloadFile.value = fileName
                targetCode.intValue = version
                downloadId.longValue = id
                downloadStatus.value = "downloading"
                errorText.value = null
                // The analytics event is sent only for logged-in users and runs in scope, outside
                // the click handler.
                if (loggedIn) {
                    scope.launch {
                        try {
                            repository.trackEvent("update_download_start", "v$version")
                        } catch (e: CancellationException) {
                            // Rethrowing cancellation lets the launched coroutine stop when scope
                            // is cancelled.
                            throw e
                        } catch (e: Exception) {
                            // Tracking failures are ignored
                        }
                    }
                }
            } catch (e: Exception) {
                // Reached on any failure before or during enqueue, including a URL rejected by
                // require.
                downloadStatus.value = "failed"
                errorText.value = if (arabic) "تعذر بدء التنزيل. تحقق من اتصالك." else "Could not begin download."
            }
        },
        enabled = downloadStatus.value != "downloading",
    ) { Text(if (downloadStatus.value == "ready") if (arabic) "تثبيت التحديث" else "Install update" else if (downloadStatus.value == "downloading") if (arabic) "جارٍ التنزيل" else "Downloading" else if (arabic) "تنزيل التحديث" else "Download update") }
}
