package com.bytedance.android.monitorV2.experiment

import org.json.JSONObject

/**
 * The monitor's experiments and their options. No experiment server answers here, so none has
 * options and each stays off.
 */
enum class HybridLibraSetting {
    UnresponsiveDetection, WebBlank;

    @Volatile
    private var options: JSONObject? = null

    /** True while the experiment is off. */
    fun not(): Boolean = options == null

    fun getLongOption(key: String, default: Long): Long = options?.optLong(key, default) ?: default

    fun getIntOption(key: String, default: Int): Int = options?.optInt(key, default) ?: default

    fun getStrListOptions(key: String, default: ArrayList<String>): List<String> {
        val list = options?.optJSONArray(key) ?: return default
        return (0 until list.length()).map { list.optString(it) }
    }
}
