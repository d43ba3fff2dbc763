/*
 * Serves as the base for a named settings repository whose default methods return the given
 * default, store nothing and report no JSON, leaving storage and parsing to subclasses. A
 * registered ConfigListener is kept for subclasses to read through getListener. The Factory keeps
 * one weakly held instance per repository name.
 */
package com.bytedance.lynx.hybrid.settings

import com.bytedance.frameworks.apm.trace.MethodCollector
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

abstract class SettingsData protected constructor(val repoName: String) {

    private var listener: ConfigListener? = null

    protected fun getListener(): ConfigListener? {
        return listener
    }

    open fun <T> getValue(key: String, clazz: Class<T>, defaultValue: T): T = defaultValue

    open fun onConfigUpdate(configBundle: ConfigBundle) {}

    open fun putValue(key: String, value: Any) {}

    open fun onInit() {}

    open fun getJson(): JSONObject? = null

    fun setListener(listener: ConfigListener) {
        this.listener = listener
    }

    companion object Factory {

        private val instances = ConcurrentHashMap<String, WeakReference<SettingsData>>()

        /**
         * A lock-free read comes first, then a re-check under the lock so that racing callers
         * share one instance. settingsData is used only when no live instance exists for repoName,
         * a null falls back to DefaultSettingsData, and otherwise the argument is ignored.
         */
        fun obtain(repoName: String, settingsData: SettingsData?): SettingsData {
            MethodCollector.i(27836)
            val firstTime = instances[repoName]?.get()
            if (firstTime != null) {
                MethodCollector.o(27836)
                return firstTime
            }
            val instance = synchronized(instances) {
                instances[repoName]?.get() ?: (settingsData
                    ?: DefaultSettingsData(repoName)).also {
                    instances[repoName] = WeakReference<SettingsData>(it)
                }
            }
            MethodCollector.o(27836)
            return instance
        }
    }
}
