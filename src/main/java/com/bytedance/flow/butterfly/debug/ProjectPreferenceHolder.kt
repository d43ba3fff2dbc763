/*
 * Hands out one SharedPreferences for the project-mode store.
 */
package com.bytedance.flow.butterfly.debug

import android.content.SharedPreferences
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.util2.ProcessContext

object ProjectPreferenceHolder {
    private const val SP_NAME = "sp_project_mode"

    /**
     * This is built on the first getPreferences call, so the application must be reachable by
     * then. Kotlin's default lazy is synchronized, so concurrent first calls share one instance.
     */
    private val projectPreferences: SharedPreferences by lazy {
        val context = ProcessContext.getApplication()
        KevaPreferencesCache.getPreferences(context, SP_NAME, false)
    }

    fun getPreferences(): SharedPreferences = projectPreferences
}
