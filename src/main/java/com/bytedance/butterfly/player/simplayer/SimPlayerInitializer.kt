/*
 * Configures SimKit with a TTPlayer setup whose app settings are read from the AppInfoService
 * found through ServiceLocator. The reporter passed as logger only forwards to SimReporter's
 * default methods. runCatching swallows any exception during setup, so a failure is never reported
 * to the caller.
 */
package com.bytedance.butterfly.player.simplayer

import android.content.Context
import android.util.Log
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.ss.android.ugc.aweme.simkit.SimKitEntry
import com.ss.android.ugc.aweme.simkit.config.builder.PlayerType
import com.ss.android.ugc.aweme.simkit.config.builder.SimKitConfigBuilder
import com.ss.android.ugc.playerkit.simapicommon.reporter.SimReporter
import org.json.JSONObject

object SimPlayerInitializer {

    /**
     * Each override calls the interface default, so this reporter behaves exactly like those
     * defaults.
     */
    private fun createReporter(): SimReporter {
        return object : SimReporter {

            override fun reportEvent(context: Context, event: String, params: JSONObject) {
                super.reportEvent(context, event, params)
            }

            override fun onEvent(event: String, params: JSONObject) {
                super.onEvent(event, params)
            }
        }
    }

    fun initialize(context: Context) {
        runCatching {
            // May be null; every read below then falls back to false, 0 or an empty string.
            val appInfoService = ServiceLocator.get(AppInfoService::class)

            val config = SimKitConfigBuilder().setPlayerType(PlayerType.TTPlayer)
                .setUseCustomHeaders(appInfoService?.isApkDebuggable == true)
                .setLogger(createReporter())
                .appConfigBuilder
                .setPriority(appInfoService?.aid?.toIntOrNull() ?: 0)
                .setRegion(appInfoService?.appCnName ?: "")
                .setCdnHost(appInfoService?.channel ?: "")
                .setDebugEnabled(true)
                .setSessionId(appInfoService?.versionName ?: "")
                .build()
                .playerBuilder
                .build()
                .createSimKitConfig()

            Log.d("SimPlayerInitializer", "Init SimPlayer >>>")
            // Runs only if building the config did not throw; runCatching also catches any
            // exception thrown here.
            SimKitEntry.getInstance().init(context, config)
        }
    }
}
