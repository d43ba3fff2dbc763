/*
 * Declares the "dress_up_gauss_blur" settings contract and a reader that goes through
 * SettingsManager.
 */
package com.bytedance.flow.butterfly.settings

import com.bytedance.news.common.settings.SettingsManager
import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.SettingsKey
import com.ss.android.agilelogger.ALog

@SettingsKey(value = "dress_up_gauss_blur")
interface DressUpBlurSettings : ISettings {

    fun getBlurConfig(): BlurConfig?

    companion object {
        // The getter's result is returned as it is, null included; only a throw from the lookup or
        // the getter is logged and replaced with a new BlurConfig().
        fun loadBlurConfig(): BlurConfig? {
            var ret: BlurConfig? = null
            try {
                val settings =
                    SettingsManager.get(DressUpBlurSettings::class.java)
                ret = settings.getBlurConfig()
            } catch (t: Throwable) {
                ALog.w("dress_up_gauss_blur settings", t)
                ret = BlurConfig()
            }
            return ret
        }
    }
}
