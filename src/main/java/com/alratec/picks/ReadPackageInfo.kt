/*
 * Reads the manifest metadata of an APK file on disk; any exception from the package manager
 * becomes null.
 */
package com.alratec.picks

import android.content.Context
import android.content.pm.PackageInfo
import java.io.File

private suspend fun readPackageInfo(context: Context, file: File): PackageInfo? {
    @Suppress("DEPRECATION")
    return try {
        context.packageManager.getPackageArchiveInfo(file.absolutePath, 0)
    } catch (e: Exception) {
        null
    }
}
