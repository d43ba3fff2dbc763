/*
 * Saves and reads back one raw effect-list response string in the "Effect_Tools_SP" preferences.
 */
package com.bytedance.flow.butterfly.creation.cache

import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.util2.ProcessContext

object EffectListCache {

    private val prefs = KevaPreferencesCache.getPreferences(
        ProcessContext.getApplication(),
        "Effect_Tools_SP"
    )

    fun getEffectListResp(): String? {
        // Null when nothing has been saved.
        return prefs.getString("effect_list_resp", null)
    }

    fun setEffectListResp(string: String)  {
        // Overwrites any earlier response under the same key.
        prefs.edit().putString("effect_list_resp", string).apply()
    }

}
