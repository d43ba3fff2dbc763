/*
 * Declares the butterfly_feed_settings contract with static helpers that read it and gate animated
 * images.
 */
package com.bytedance.flow.butterfly.settings

import com.bytedance.flow.butterfly.device.ScoreGate
import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.a_2

@a_2(a = "butterfly_feed_settings")
interface ButterflyFeedSettings : ISettings {
    fun getConfig(): ButterflyFeedConfig?

    companion object {
        // Any Throwable from the lookup or from getConfig yields ButterflyFeedConfig(); a null
        // result passes through.
        fun getConfigOrDefault(): ButterflyFeedConfig? {
            return try {
                com.bytedance.news.common.settings.e.a(ButterflyFeedSettings::class.java).getConfig()
            } catch (t: Throwable) {
                ButterflyFeedConfig()
            }
        }

        // False for a null config; otherwise requires showAnimatedImage and ScoreGate's check
        // against enableAnimatedImageBenchmark, 7.5 by default.
        fun shouldShowAnimatedImage(): Boolean {
            val config = getConfigOrDefault() ?: return false
            return config.showAnimatedImage && ScoreGate.isScoreAtLeastOrUnknown(config.enableAnimatedImageBenchmark)
        }
    }
}
