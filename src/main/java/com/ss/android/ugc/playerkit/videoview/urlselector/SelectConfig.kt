/*
 * Holds the three cold-boot selection modes and builds them from packed integer settings.
 */
package com.ss.android.ugc.playerkit.videoview.urlselector

import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter

data class SelectConfig(
    val bitRateConfig: Int = 2,
    val encodingConfig: Int = 0,
    val resolutionConfig: Int = 0,
) {
    companion object {
        fun loadColdBootSelect(): SelectConfig {
            return parseConfig(PlayerSettingCenter.getColdBootSelectConfig())
        }

        fun loadColdBootCacheSelect(): SelectConfig{
            return parseConfig(PlayerSettingCenter.getColdBootCacheSelectConfig())
        }

        /**
         * A setting of 0 returns the shared default instance. Otherwise the digits split into
         * pairs: for example, 40201 gives resolution 4, encoding 2 and bit-rate mode 1.
         */
        private fun parseConfig(config: Int): SelectConfig {
            if (config == 0) {
                return DefaultConfigHolder.getDefaultConfig()
            }
            return SelectConfig(
                bitRateConfig = config % 100, //最后两位是码率配置模式
                encodingConfig = config / 100 % 100, //中间两位是编码方式
                resolutionConfig = config / 10000 % 100 //最前面两位是分辨率选择模式
            )
        }
    }
}
