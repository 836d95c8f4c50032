/*
 * Checks a remote service for a newer build of this app, offers it in a dialog, downloads the APK
 * through the system DownloadManager, checks the downloaded archive and then hands it to the
 * Android package installer. A check effect fills pendingUpdate. Pressing the confirm button
 * enqueues a download and stores its id, version and file name in shared preferences. That id
 * drives a polling effect, which calls handleDownloadStatus until the download finishes. A
 * separate effect reports installs across launches by comparing the current version code with the
 * one stored on the previous run.
 */
package com.alratec.picks

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reads a package's version code as an Int, using longVersionCode from API 28 and the deprecated
 * field below it; installed and downloaded versions both go through here, so they are compared on
 * the same scale.
 */
private fun packageCode(info: PackageInfo): Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode.toInt()
    else @Suppress("DEPRECATION") info.versionCode

/**
 * Hosts all update state as remembered Compose state; the download id, version and file name are
 * restored from preferences, so a running or finished download is picked up again after the
 * activity is recreated. `active` gates checking, polling and auto-install, and `loggedIn` gates
 * event tracking.
 */
@Composable
fun AppUpdater(repo: OctopusRepository, loggedIn: Boolean, active: Boolean) {
    val context = LocalContext.current
    val activity = context as? Activity
    val preferences = remember(context) { context.getSharedPreferences("octopus_app_updates", Context.MODE_PRIVATE) }
    val downloadManager = remember(context) { context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager }
    // The installed version is read once per context and serves as the baseline for every "is
    // newer" comparison below.
    val installedVersion = remember(context) { packageCode(context.packageManager.getPackageInfo(context.packageName, 0)) }
    val scope = rememberCoroutineScope()
    val pendingUpdate = remember { mutableStateOf<AndroidUpdateInfo?>(null) }
    val dialogVisible = remember { mutableStateOf(false) }
    // A value of 0 means no download is tracked; the polling effect skips any id at or below zero.
    val downloadId = remember { mutableLongStateOf(preferences.getLong(UpdatePreferenceKeys.DOWNLOAD_ID, 0L)) }
    val downloadingVersion = remember { mutableIntStateOf(preferences.getInt(UpdatePreferenceKeys.DOWNLOAD_VERSION, 0)) }
    val downloadedFileName = remember {
        mutableStateOf(preferences.getString(UpdatePreferenceKeys.DOWNLOAD_FILE, "").orEmpty())
    }
    // Takes the values "idle", "downloading", "ready" or "failed". It is not persisted, so after a
    // restart it stays "idle" until polling of a stored download id sets it again.
    val downloadState = remember { mutableStateOf("idle") }
    val downloadedUri = remember { mutableStateOf<Uri?>(null) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val awaitingInstallPermission = remember { mutableStateOf(false) }
    // Starts at 0, so the first check in a composition always passes the interval test.
    val lastCheckStartedAt = remember { mutableLongStateOf(0L) }
    val isArabic = LocalAppLanguage.current == "ar"

    // Whether this app may currently request package installs; the confirm button and the
    // auto-install effect call it before launching the installer.
    fun installPermission(): Boolean =
        context.packageManager.canRequestPackageInstalls()

    // Opens the system installer on the content URI, granting it read access; if no activity can
    // handle the intent, an error is shown in the dialog instead of throwing.
    fun launchInstaller(uri: Uri) {
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(uri, "application/vnd.android.package-archive")
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                },
            )
        } catch (e: Exception) {
            errorMessage.value = if (isArabic) "تعذر فتح مثبت Android. افتح ملف APK من التنزيلات." else "Could not launch Android installer. Open APK from downloads."
            dialogVisible.value = true
        }
    }

    // Returns true once the download has reached a final state and polling can stop.
    suspend fun handleDownloadStatus(): Boolean {
        // The cursor is read on the IO dispatcher. A null cursor or an empty result, for example
        // after the download entry was removed, counts as STATUS_FAILED.
        val id = downloadId.longValue
        val status = withContext(Dispatchers.IO) {
            val query = DownloadManager.Query().setFilterById(id)
            downloadManager.query(query)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                else DownloadManager.STATUS_FAILED
            } ?: DownloadManager.STATUS_FAILED
        }
        if (status == DownloadManager.STATUS_FAILED) {
            downloadState.value = "failed"
            errorMessage.value = if (isArabic) "فشل التنزيل. حاول مجدداً." else "Download failed. Please retry."
            dialogVisible.value = true
            return true
        }
        // Pending, running and paused all fall through here as "still downloading", so the caller
        // keeps polling.
        if (status != DownloadManager.STATUS_SUCCESSFUL) {
            downloadState.value = "downloading"
            return false
        }
        // The path is rebuilt from the same app-specific Downloads directory and file name passed
        // to setDestinationInExternalFilesDir when the download was enqueued.
        val downloadedFile = File(
            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
            downloadedFileName.value,
        )
        // Parses the archive's manifest off the main thread; a missing file or an unparsable
        // archive yields null, which makes the package-name check below fail.
        val downloadedPackage = withContext(Dispatchers.IO) {
            downloadedFile.takeIf { it.isFile }
                ?.let { file ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        context.packageManager.getPackageArchiveInfo(
                            file.absolutePath,
                            PackageManager.PackageInfoFlags.of(0),
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        context.packageManager.getPackageArchiveInfo(file.absolutePath, 0)
                    }
                }
        }
        // The APK must be this app and exactly the version that was requested.
        val matchesUpdate = downloadedFileName.value.isNotBlank() &&
            downloadedFile.isFile &&
            downloadedPackage?.packageName == context.packageName &&
            downloadedPackage?.let(::packageCode) == downloadingVersion.intValue &&
            downloadingVersion.intValue > installedVersion
        // Example: installed 7 and requested 9. The archive must report this package name and
        // version 9. An archive reporting 8, or a request for 7, ends as "failed".
        if (!matchesUpdate) {
            downloadState.value = "failed"
            errorMessage.value = if (isArabic) {
                "ملف التحديث لا يطابق إصدار التطبيق المطلوب؛ تحقق من ملف APK المنشور."
            } else {
                "Downloaded APK does not match the configured app/version."
            }
            dialogVisible.value = true
            return true
        }
        // The APK is opened through the URI that DownloadManager returns rather than through the
        // file path.
        downloadedUri.value = downloadManager.getUriForDownloadedFile(id)
        if (downloadedUri.value == null) {
            downloadState.value = "failed"
            errorMessage.value = if (isArabic) "تعذر الوصول إلى APK المحمّل." else "Cannot access downloaded APK."
            dialogVisible.value = true
            return true
        }
        downloadState.value = "ready"
        // The completion event is sent at most once per download id, using a key like
        // "download_reported_42". If sending fails, the flag stays unset and a later status check
        // for the same id tries again.
        if (loggedIn && !preferences.getBoolean(UpdatePreferenceKeys.DOWNLOAD_REPORTED_PREFIX + id, false)) {
            try {
                repo.trackEvent("update_download_complete", "v${downloadingVersion.intValue}")
                preferences.edit().putBoolean(UpdatePreferenceKeys.DOWNLOAD_REPORTED_PREFIX + id, true).apply()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
            }
        }
        // The dialog is only rendered while pendingUpdate is set, so after a restart the "ready"
        // state appears once the next update check succeeds.
        dialogVisible.value = true
        return true
    }

    LaunchedEffect(installedVersion, loggedIn) {
        val previous = preferences.getInt(UpdatePreferenceKeys.LAST_INSTALLED_CODE, 0)
        // Example: previous 5 and installed 7 records 7 for reporting. Previous 0 (first run) or a
        // downgrade or reinstall records nothing.
        if (previous in 1 until installedVersion) {
            preferences.edit().putInt(UpdatePreferenceKeys.PENDING_INSTALLED_REPORT, installedVersion).apply()
        }
        if (previous != installedVersion) {
            preferences.edit().putInt(UpdatePreferenceKeys.LAST_INSTALLED_CODE, installedVersion).apply()
        }
        // A stored report survives until it is sent, so an install seen while logged out is
        // reported after a later login.
        val pending = preferences.getInt(UpdatePreferenceKeys.PENDING_INSTALLED_REPORT, 0)
        if (loggedIn && pending > 0) {
            try {
                repo.trackEvent("update_installed", "v$pending")
                preferences.edit().remove(UpdatePreferenceKeys.PENDING_INSTALLED_REPORT).apply()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // The pending report stays stored and is sent on a later run.
            }
        }
    }

    LaunchedEffect(active, loggedIn) {
        if (!active) return@LaunchedEffect
        val now = System.currentTimeMillis()
        // At most one check per 15 minutes (900,000 ms) while this composition lives; the
        // timestamp is recorded before the request, so a failed request also waits out the
        // interval.
        if (now - lastCheckStartedAt.longValue < CHECK_INTERVAL_MS) return@LaunchedEffect
        lastCheckStartedAt.longValue = now
        try {
            val info = repo.appUpdate()
            val downloadUrl = Uri.parse(info.apk_url)
            // Only offer APKs served from the trusted update location.
            if (!info.ok || info.version_code <= installedVersion ||
                downloadUrl.scheme != "https" ||
                downloadUrl.host != TRUSTED_UPDATE_HOST ||
                downloadUrl.path != TRUSTED_UPDATE_PATH
            ) return@LaunchedEffect
            // pendingUpdate is set even when the dialog stays hidden, so a dialog opened later by
            // download status still has update data.
            pendingUpdate.value = info
            val dismissedAt = preferences.getLong(UpdatePreferenceKeys.DISMISSED_AT_PREFIX + info.version_code, 0L)
            // Example: dismissed 3 hours ago means 3h is under the 12h window, so no dialog. Never
            // dismissed means dismissedAt is 0, so the dialog shows, but only when no download is
            // in progress or finished.
            if (now - dismissedAt > REMIND_ME_LATER_MS && downloadState.value == "idle") {
                dialogVisible.value = true
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
    }

    // Keying on the download id restarts polling when a new download is enqueued. Turning `active`
    // off cancels the loop, and turning it back on resumes polling every 1.5 seconds. A stored
    // download of a version no newer than the installed one has already been installed, so it is
    // not polled again.
    LaunchedEffect(downloadId.longValue, active, loggedIn) {
        if (downloadId.longValue <= 0L || !active || downloadingVersion.intValue <= installedVersion) return@LaunchedEffect
        var done = handleDownloadStatus()
        while (!done) {
            delay(1_500)
            done = handleDownloadStatus()
        }
    }

    // The installer starts without a second tap once the user returns with install permission
    // granted. The effect only reruns when one of its keys changes, such as `active` flipping on
    // return to the app.
    LaunchedEffect(active, awaitingInstallPermission.value, downloadedUri.value) {
        val uri = downloadedUri.value
        if (active && awaitingInstallPermission.value && installPermission() && uri != null) {
            awaitingInstallPermission.value = false
            launchInstaller(uri)
        }
    }

    val update = pendingUpdate.value
    // Both the visibility flag and update data are needed; dismissing stores a per-version
    // timestamp that the check effect compares against the 12-hour window.
    if (dialogVisible.value && update != null) {
        val version = update.version_code
        AlertDialog(
            onDismissRequest = {
                dialogVisible.value = false
                preferences.edit().putLong(UpdatePreferenceKeys.DISMISSED_AT_PREFIX + version, System.currentTimeMillis()).apply()
            },
            title = { Text(if (isArabic) "تحديث جديد لـ Octopus Picks" else "Octopus Picks update available") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(
                        when (downloadState.value) {
                            "downloading" -> if (isArabic) "يتم تنزيل التحديث…" else "Downloading update…"
                            "ready" -> if (isArabic) "جاهز للتثبيت بعد موافقتك." else "Ready to install after your confirmation."
                            else -> if (isArabic) "سيتم فحص ملف APK قبل تشغيل المثبت." else "APK is verified before opening the installer."
                        },
                    )
                    errorMessage.value?.let { Text(it) }
                }
            },
            confirmButton = {
                TextButton(
                    enabled = downloadState.value != "downloading",
                    onClick = {
                        val ready = downloadedUri.value
                        if (downloadState.value == "ready" && ready != null) {
                            // Without permission, the flag makes the effect above launch the
                            // installer when the user comes back from this app's "install unknown
                            // apps" settings page.
                            if (!installPermission()) {
                                awaitingInstallPermission.value = true
                                context.startActivity(
                                    Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).setData("package:${context.packageName}".toUri()),
                                )
                            } else {
                                launchInstaller(ready)
                            }
                            // Returning here keeps a tap in the "ready" state from starting a new
                            // download.
                            return@TextButton
                        }
                        if (loggedIn) {
                            scope.launch {
                                // Fire-and-forget tracking; any failure is dropped, and it does
                                // not delay the download.
                                runCatching { repo.trackEvent("update_accept", "v$version") }
                            }
                        }
                        downloadState.value = "downloading"
                        errorMessage.value = null
                        val notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
                                PackageManager.PERMISSION_GRANTED
                        } else true
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !notification && activity != null) {
                            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 731)
                        }
                        runCatching {
                            // An earlier file under this name (a download that failed
                            // verification) is removed, so the new one is saved under the same
                            // name that verification reads.
                            File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "octopus-picks-$version.apk").delete()
                            // apk_url already passed the https, host and path checks before
                            // pendingUpdate was set.
                            val request = DownloadManager.Request(update.apk_url.toUri())
                                .setTitle("Octopus Picks")
                                .setDescription(if (isArabic) "تحديث التطبيق $version" else "Downloading app update $version")
                                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                                .setDestinationInExternalFilesDir(
                                    context,
                                    Environment.DIRECTORY_DOWNLOADS,
                                    "octopus-picks-$version.apk",
                                )
                                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                                .setMimeType("application/vnd.android.package-archive")
                            // Storing the new id restarts the polling effect. Persisting id,
                            // version and file name lets verification work after a process
                            // restart.
                            val id = downloadManager.enqueue(request)
                            downloadId.longValue = id
                            downloadingVersion.intValue = version
                            downloadedFileName.value = "octopus-picks-$version.apk"
                            preferences.edit()
                                .putLong(UpdatePreferenceKeys.DOWNLOAD_ID, id)
                                .putInt(UpdatePreferenceKeys.DOWNLOAD_VERSION, version)
                                .putString(UpdatePreferenceKeys.DOWNLOAD_FILE, downloadedFileName.value)
                                .apply()
                        }.onFailure {
                            // The dialog stays open, so the button, now labelled "Update app"
                            // again, lets the user retry.
                            downloadState.value = "failed"
                            errorMessage.value = if (isArabic) "لا يمكن بدء التنزيل الآن. حاول لاحقاً." else "Could not start download right now."
                        }
                    },
                ) {
                    Text(
                        when {
                            downloadState.value == "ready" && awaitingInstallPermission.value -> if (isArabic) "إعادة فتح الإعدادات" else "Open permission settings"
                            downloadState.value == "ready" -> if (isArabic) "تثبيت الآن" else "Install now"
                            downloadState.value == "downloading" -> if (isArabic) "جاري التنزيل…" else "Downloading…"
                            else -> if (isArabic) "تحديث التطبيق" else "Update app"
                        },
                    )
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        dialogVisible.value = false
                        preferences.edit().putLong(UpdatePreferenceKeys.DISMISSED_AT_PREFIX + version, System.currentTimeMillis()).apply()
                    },
                ) {
                    Text(if (isArabic) "لاحقاً" else "Later")
                }
            },
        )
    }
}

/**
 * 15 minutes between update checks; REMIND_ME_LATER_MS is 12 hours after a dismissal.
 */
private const val CHECK_INTERVAL_MS = 900_000L
private const val REMIND_ME_LATER_MS = 43_200_000L
private const val TRUSTED_UPDATE_HOST = "updates.example"
private const val TRUSTED_UPDATE_PATH = "/download/octopus-picks.apk"

/**
 * Shared preference keys; the two prefixes are joined with a version code or a download id to form
 * per-version and per-download keys.
 */
private object UpdatePreferenceKeys {
    const val DOWNLOAD_ID = "download_id"
    const val DOWNLOAD_VERSION = "download_version"
    const val DOWNLOAD_FILE = "download_file"
    const val DISMISSED_AT_PREFIX = "dismissed_at_"
    const val LAST_INSTALLED_CODE = "last_installed_code"
    const val PENDING_INSTALLED_REPORT = "pending_installed_report"
    const val DOWNLOAD_REPORTED_PREFIX = "download_reported_"
}
