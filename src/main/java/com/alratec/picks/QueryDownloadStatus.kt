/*
 * Looks up the DownloadManager status of the download whose id is held in the given state.
 */
package com.alratec.picks

import android.app.DownloadManager
import androidx.compose.runtime.MutableLongState

private suspend fun queryDownloadStatus(
    downloads: DownloadManager,
    downloadId: MutableLongState,
): Int = try {
    // A null cursor, an empty result for that id, or any thrown exception all report STATUS_FAILED
    // instead of propagating.
    downloads.query(
        DownloadManager.Query().setFilterById(downloadId.longValue),
    )?.use { cursor -> if (cursor.moveToFirst()) cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) else DownloadManager.STATUS_FAILED } ?: DownloadManager.STATUS_FAILED
} catch (e: Exception) {
    DownloadManager.STATUS_FAILED
}
