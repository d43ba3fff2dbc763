/*
 * Picks the landing tab pair when the tab-style experiment names a default landing tab. A
 * persisted counter limits how many launches use that default. After that, and whenever the
 * experiment names no tab, it falls back to MainTabManager's pair. The preferences and the
 * experiment config each load lazily once and are then reused for the whole process.
 */
package com.fenleza.business.home.main.landing

import com.bytedance.flow.butterfly.experiment.MainPageTabStyleExperiment
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.util2.ProcessContext

object DefaultLandingHelper {
    private val prefs by lazy {
        KevaPreferencesCache.getPreferences(
            ProcessContext.application,
            "main_default_landing_beat", false
        )
    }

    private val expConfig by lazy {
        MainPageTabStyleExperiment.getMainPageTabStyle()
    }

    private val landingCount: Int
        get() {
            return prefs.getInt("default_landing_count", 0)
        }

    /**
     * Stores one more than the value passed in, so the caller must pass the count it just read.
     */
    private fun incrementLandingCount(landingCount: Int) {
        prefs.edit().putInt("default_landing_count", landingCount + 1).apply()
    }

    /**
     * Returns (tab, second tab). For example, with a limit of 2, stored counts 0, 1 and 2 give the
     * default tab (incremented only when asked), and a stored count of 3 falls back. A negative
     * limit means the default always wins and the counter is never touched.
     */
    fun resolveLandingTabs(increment: Boolean): Pair<String, String> {
        if (expConfig.defaultLandingTab.isBlank()) {
            return MainTabManager.getHomeAndFollowTabs()
        }
        val count = expConfig.defaultLandingCount
        if (count < 0) {
            return expConfig.defaultLandingTab to ""
        }
        val curCount = landingCount
        return if (curCount <= count) {
            if (increment) {
                incrementLandingCount(curCount)
            }
            expConfig.defaultLandingTab to ""
        } else {
            MainTabManager.getHomeAndFollowTabs()
        }
    }
}
