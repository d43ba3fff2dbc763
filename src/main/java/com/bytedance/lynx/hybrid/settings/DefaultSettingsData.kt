/*
 * Backs one settings group with a SharedPreferences file named after the group. onInit reads the
 * stored content, parses it into the cached JSON and tells the listener. onConfigUpdate swaps the
 * cache, stores the new content and tells the listener. getValue and putValue read and write typed
 * keys in the same file.
 */
package com.bytedance.lynx.hybrid.settings

import android.content.Context
import com.bytedance.lynx.hybrid.init.AppContextHolder
import org.json.JSONObject

/**
 * The settings of a group kept in the app's preferences (one file per group): the last content
 * that was fetched, handed to the listener at init and on each update, and the values put
 * (e.g. LastFetchedTime).
 */
internal class DefaultSettingsData(repoName: String) : SettingsData(repoName) {
    /**
     * Lazy, so the file is opened on first use rather than when the object is built.
     */
    private val prefs by lazy {
        AppContextHolder.context.getSharedPreferences("hybrid_settings_$repoName", Context.MODE_PRIVATE)
    }

    /**
     * Volatile, so JSON swapped in by onConfigUpdate on one thread is seen by getJson on another.
     */
    @Volatile
    private var json: JSONObject? = null

    override fun onInit() {
        val content = prefs.getString(KEY_CONTENT, null)
        // Unparseable content leaves json null but still reaches the listener as a bundle with the
        // raw text. When nothing is stored, the listener gets null.
        json = content?.let { runCatching { JSONObject(it) }.getOrNull() }
        getListener()?.onInit(content?.let { ConfigBundle(json, it) })
    }

    override fun onConfigUpdate(configBundle: ConfigBundle) {
        // The cache takes the bundle's json as given, even null. apply writes the content to disk
        // asynchronously.
        json = configBundle.json
        prefs.edit().putString(KEY_CONTENT, configBundle.content).apply()
        getListener()?.onConfigUpdate(configBundle)
    }

    override fun getJson(): JSONObject? = json

    @Suppress("UNCHECKED_CAST")
    override fun <T> getValue(key: String, clazz: Class<T>, defaultValue: T): T {
        // A missing key returns the default. So does a present key of an unhandled class:
        // getValue("x", Double::class.java, 1.0) gives 1.0.
        if (!prefs.contains(key)) return defaultValue
        return when (clazz) {
            // Both the primitive and the boxed class are matched, since Kotlin and Java callers
            // may pass either.
            Long::class.java, java.lang.Long::class.java -> prefs.getLong(key, 0L) as T
            Int::class.java, java.lang.Integer::class.java -> prefs.getInt(key, 0) as T
            Boolean::class.java, java.lang.Boolean::class.java -> prefs.getBoolean(key, false) as T
            String::class.java -> prefs.getString(key, null) as T
            else -> defaultValue
        }
    }

    /**
     * Values that aren't Long, Int or Boolean are stored as their toString text, so 2.5 becomes
     * "2.5", which getValue returns only when asked for String.
     */
    override fun putValue(key: String, value: Any) {
        val editor = prefs.edit()
        when (value) {
            is Long -> editor.putLong(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    private companion object {
        const val KEY_CONTENT = "content"
    }
}
