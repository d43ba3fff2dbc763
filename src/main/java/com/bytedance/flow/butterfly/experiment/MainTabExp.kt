/*
 * Chooses the main page tab layout. Overseas installs, as reported by AppInfoService, skip the
 * experiment and get five tabs with creation as the second tab. Otherwise the experiment is
 * resolved through NewUserExperimentManager, and on any exception the error is reported and the
 * defaults are returned.
 */
package com.bytedance.flow.butterfly.experiment

import com.bytedance.abtest.TypedDefault
import com.bytedance.experiment.gate.ExperimentGates
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.experiment.server.NewUserExperimentManager
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.bytedance.services.apm.api.ApmErrorReporter
import com.google.gson.annotations.SerializedName

class MainTabExp : TypedDefault<MainTabExp.Config>() {
    override fun getDefaultValue() = Config()
    override fun isSticky() = true
    override fun isCacheable() = true

    /**
     * Defaults used when no experiment value applies: five tabs on, the second tab is follow, and
     * creation is off.
     */
    class Config {
        @SerializedName("5_tab_enable")
        var enable = true

        @SerializedName("2_tab_is_follow")
        var secondTabIsFollow = true

        @SerializedName("2_tab_is_creation")
        var secondTabIsCreation = false
    }

    companion object {
        fun get(): Config = loadConfig()

        fun loadConfig(): Config {
            val appInfoService: AppInfoService? = ServiceLocator.getService(AppInfoService::class)
            // If no AppInfoService is registered, the code goes on to the experiment path instead
            // of the overseas override.
            if (appInfoService != null && appInfoService.isOversea) {
                return Config().apply {
                    enable = true
                    secondTabIsFollow = false
                    secondTabIsCreation = true
                }
            }
            return try {
                NewUserExperimentManager.resolve(
                    "089_main_page_tab_config",
                    Config(),
                    { ExperimentGates.getMainPageTabConfig(true) }
                )
            } catch (e: Exception) {
                ApmErrorReporter.reportException(e)
                Config()
            }
        }
    }
}
