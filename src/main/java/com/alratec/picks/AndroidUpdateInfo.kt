/*
 * Holds an ok flag, a version code and an APK URL, which default to false, zero and empty.
 */
package com.alratec.picks

data class AndroidUpdateInfo(
    val ok: Boolean = false,
    val version_code: Int = 0,
    val apk_url: String = ""
)
