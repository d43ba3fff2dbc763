/*
 * Keeps the user's privacy consent flag in the "sp_privacy" preferences, which are opened lazily
 * on first access.
 */
package com.bytedance.flow.butterfly.home

import android.content.SharedPreferences
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.news.common.service.manager.ServiceManager

object PrivacyPreferences {
    private val preferences: SharedPreferences by lazy {
        KevaPreferencesCache.getPreferences(ProcessContext.application(), "sp_privacy", false)
    }

    fun setPrivacyGranted(granted: Boolean) {
        preferences.edit().putBoolean("privacy_has_granted", granted).apply()
    }

    fun isPrivacyGranted(): Boolean {
        // When AppInfoService reports oversea, consent counts as granted whatever is stored.
        // Otherwise a missing flag reads as false.
        if (ServiceManager.getService(AppInfoService::class.java).isOversea) {
            return true
        }
        return preferences.getBoolean("privacy_has_granted", false)
    }
}
