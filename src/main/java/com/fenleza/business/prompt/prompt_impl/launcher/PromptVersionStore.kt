/*
 * Persists the prompt file's version key in a KevaPreferencesCache store, using one string as both
 * store name and key. Reads give an empty string when nothing is saved.
 */
package com.fenleza.business.prompt.prompt_impl.launcher

import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.util2.ProcessContext

object PromptVersionStore {
    fun getVersion(): String = readStoredVersion()

    fun setVersion(version: String) = saveStoredVersion(version)

    private fun readStoredVersion(): String =
        KevaPreferencesCache.getPreferences(ProcessContext.application.applicationContext, "PROMPT_FILE_VERSION_SP_NAME_V2").getString("PROMPT_FILE_VERSION_SP_NAME_V2", "") ?: ""

    private fun saveStoredVersion(version: String) {
        KevaPreferencesCache.getPreferences(ProcessContext.application.applicationContext, "PROMPT_FILE_VERSION_SP_NAME_V2").edit()
            .putString("PROMPT_FILE_VERSION_SP_NAME_V2", version)
            .apply()
    }
}
