package com.alratec.picks

import android.app.Application
import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AppViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * The six supported language codes, in the order the language menu lists them.
     */
    val languages = listOf("ar", "en", "fr", "ru", "tr", "hi")
    val repo = OctopusRepository(SessionStore(app))
    private val uiPrefs = app.getSharedPreferences("octopus_ui", Context.MODE_PRIVATE)
    var darkMode by mutableStateOf(uiPrefs.getBoolean("dark", true))
        private set
    /**
     * Any stored code outside the six supported ones falls back to "ar".
     */
    var language by mutableStateOf(uiPrefs.getString("language", "ar")?.takeIf { it in languages } ?: "ar")
        private set
    var token by mutableStateOf(repo.session.token)
        private set
    var user by mutableStateOf<User?>(null)
        private set
    /**
     * True only when a stored token exists, because init then starts refresh.
     */
    var checking by mutableStateOf(token != null)
        private set
    var sessionError by mutableStateOf<String?>(null)
        private set

    init {
        // Any unauthorized response from the repository logs out through setSession(null).
        repo.onUnauthorized = { setSession(null) }
        if (token != null) refresh()
    }

    fun toggleTheme() {
        darkMode = !darkMode
        uiPrefs.edit().putBoolean("dark", darkMode).apply()
    }

    fun changeLanguage(value: String) {
        if (value in languages) {
            language = value
            uiPrefs.edit().putString("language", value).apply()
        }
    }

    fun markNoticesRead() {
        // Clears the unread notice counter locally.
        user = user?.copy(unread_notices = 0)
    }

    fun setSession(value: String?, knownUser: User? = null) {
        // Remote memory is cleared before the new token is stored.
        RemoteMemory.clear()
        repo.session.token = value
        token = value
        user = knownUser
        sessionError = null
        // Without a token there is nothing to load, so checking simply ends.
        if (value != null) refresh() else checking = false
    }

    fun refresh() {
        if (token == null) return
        checking = true
        // An answer counts only while its token is still the session's, so a request outlived by
        // a logout or another login changes nothing.
        val requested = token
        viewModelScope.launch {
            try {
                val me = repo.me()
                if (token == requested) { user = me; sessionError = null }
            } catch (e: AppError) {
                // A 401 drops the session; other errors keep the token and surface the message.
                if (token == requested) { if (e.status == 401) setSession(null) else sessionError = e.messageAr }
            } finally {
                // Runs on every outcome, so checking never stays true after its session's request.
                if (token == requested) checking = false
            }
        }
    }

}
