package com.fenleza.business.login.verifyage

import android.content.SharedPreferences
import com.fenleza.middleware.account.AccountManager
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.util2.ProcessContext

object AgeVerifyPrefs {
    private val prefsLazy = lazy<SharedPreferences> {
        KevaPreferencesCache.getPreferences(ProcessContext.getApplication(), "sp_login_mode", false)
    }
    private val prefs get() = prefsLazy.value
    private const val keySuffix = "LOGIN_AGE_VERIFY"

    fun saveTimestamp(timestamp: Long) {
        // The key is the user id plus the suffix, so each user keeps its own
        // timestamp; a null id gives the key "null" + suffix.
        prefs.edit().putLong(AccountManager.getUserId()?.toString() + keySuffix, timestamp).apply()
    }

    fun isAgeVerifyDue(timestamp: Long): Boolean {
        val lastVerify = prefs.getLong(AccountManager.getUserId()?.toString() + keySuffix, 0)
        // Due only when more than 24 h (86,400,000 ms) have passed. A missing entry reads as 0, so
        // it counts as due.
        return timestamp - lastVerify > 24 * 60 * 60 * 1000
    }

}
