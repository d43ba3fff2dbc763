/*
 * Stores the settings endpoint and hooks the settings SDK into the app lifecycle. initialize must
 * run before any fetch, because SettingsFetcher reads baseUrl when it builds its request. It
 * records the URL, looks up the config provider service, calls e.a(false) once, and then registers
 * two listeners. Each activity resume repeats e.a(false), and a loss of foreground calls
 * e.a(true).
 */
package com.fenleza.middleware.settings

import android.app.Activity
import com.bytedance.flow.butterfly.util2.ActivityCallbackAdapter
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.news.common.service.manager.a.KtServiceManager
import com.bytedance.news.common.settings.SettingsConfigProvider
import com.bytedance.news.common.settings.e

/**
 * Bootstrap helper for initializing the settings SDK.
 *
 * Holds the settings endpoint and registers the lifecycle listeners.
 */
object SettingsBootstrap {
    /**
     * Holds an empty string until initialize sets it, and only this object can change it.
     */
    var baseUrl: String = ""
        private set

    fun initialize(url: String) {
        this.baseUrl = url

        // Look up the SettingsConfigProvider service
        KtServiceManager.getService(SettingsConfigProvider::class)

        e.a(false)

        // Register lifecycle listeners
        ProcessContext.getApplication().registerActivityLifecycleCallbacks(ActivityResumeListener())
        ActivityStack.addStatusListener(ForegroundChangeListener())
    }

    private class ActivityResumeListener : ActivityCallbackAdapter() {
        override fun onActivityResumed(activity: Activity) {
            // runCatching swallows any throwable, so a failure here never escapes into the
            // lifecycle callback dispatch.
            runCatching { e.a(false) }
        }
    }

    private class ForegroundChangeListener : ActivityStack.ActivityStatusListener {
        override fun onForegroundChanged(activity: Activity, isForeground: Boolean) {
            runCatching {
                // Only the switch to background makes the call; returning to foreground does
                // nothing here.
                if (!isForeground) {
                    e.a(true)
                }
            }
        }

        /**
         * Has an empty body, so background handling happens only in onForegroundChanged.
         */
        override fun onBackground() {
        }
    }
}
