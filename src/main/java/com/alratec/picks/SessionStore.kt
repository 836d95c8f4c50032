package com.alratec.picks

import android.app.Application
import android.content.Context

/**
 * Keeps the session token in private preferences, so a restart restores it.
 */
class SessionStore(app: Application) {
    private val prefs = app.getSharedPreferences("octopus_session", Context.MODE_PRIVATE)

    var token: String?
        get() = prefs.getString("token", null)
        set(value) {
            prefs.edit().apply { if (value == null) remove("token") else putString("token", value) }.apply()
        }
}
