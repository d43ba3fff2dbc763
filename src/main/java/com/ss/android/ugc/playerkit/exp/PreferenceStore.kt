/*
 * Reads values from one private SharedPreferences file, which is looked up lazily through the
 * application and cached once found.
 */
package com.ss.android.ugc.playerkit.exp

import android.content.Context
import android.content.SharedPreferences
import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon
import java.lang.reflect.Type

class PreferenceStore(private val fileName: String) {
    private var preferences: SharedPreferences? = null

    private fun getPreferences(): SharedPreferences? {
        // If no application is available yet, this returns null without caching, so the next call
        // tries again. Until then, containsKey gives false and getString gives null.
        return preferences ?: SimApiCommon.application()?.getSharedPreferences(fileName, Context.MODE_PRIVATE)
            ?.also {
                preferences = it
            }
    }

    fun <T : Any> getValue(key: String, type: Type): T {
        return CommandHandler.fromJson(getString(key), type) as T
    }

    fun containsKey(key: String): Boolean {
        return getPreferences()?.contains(key) ?: false
    }

    fun getString(key: String): String? {
        return getPreferences()?.getString(key, null)
    }
}
