/*
 * Declares the settings interface for the artwork_detail_standalone_page_config key. load fetches
 * the config through e.a and catches any Throwable, logging a warning and returning a
 * default-built config, so callers always get a config.
 */
package com.bytedance.flow.butterfly.settings

import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.a_2
import com.bytedance.news.common.settings.e
import com.ss.android.agilelogger.ALog

@a_2(a = "artwork_detail_standalone_page_config")
interface ArtworkDetailSettings : ISettings {
    companion object {
        fun load(): ArtworkDetailStandalonePageConfig {
            return try {
                e.a(ArtworkDetailSettings::class.java).getArtworkDetailStandalonePageConfig()
            } catch (e: Throwable) {
                ALog.w("ArtworkDetailSettings", e)
                ArtworkDetailStandalonePageConfig()
            }
        }
    }

    fun getArtworkDetailStandalonePageConfig(): ArtworkDetailStandalonePageConfig

}
