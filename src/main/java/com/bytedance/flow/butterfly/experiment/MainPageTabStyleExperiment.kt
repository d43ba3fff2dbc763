/*
 * Yields the main page tab landing config. When AppInfoService reports isOversea, the defaults are
 * returned. Otherwise the config is resolved under 091_main_page_tab_style, with a default
 * instance as fallback. Any failure, including a failed cast of the resolved value, also returns
 * the defaults.
 */
package com.bytedance.flow.butterfly.experiment

import com.bytedance.abtest.TypedDefault
import com.bytedance.experiment.gate.ExperimentGates as Experiments
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.experiment.server.NewUserExperimentManager
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.google.gson.annotations.SerializedName

class MainPageTabStyleExperiment : TypedDefault<MainPageTabStyleExperiment.MainPageTabStyle>() {
    override fun getDefaultValue() = MainPageTabStyle()
    override fun isEnabled() = true

    /**
     * By default the page lands on the creation tab with a landing count of 2; private setters
     * stop callers from changing these values.
     */
    class MainPageTabStyle {
        @SerializedName("default_landing_count")
        var defaultLandingCount = 2
            private set

        @SerializedName("default_landing_tab")
        var defaultLandingTab = "creation"
            private set
    }

    companion object {
        /**
         * 获取主页Tab落地页实验配置
         *
         */
        fun getMainPageTabStyle(): MainPageTabStyle {
            return runCatching {
                // A missing AppInfoService counts as not overseas; because runCatching is inline,
                // this return leaves getMainPageTabStyle directly.
                if (ServiceLocator.get(AppInfoService::class)?.isOversea == true) {
                    return MainPageTabStyle()
                }
                NewUserExperimentManager.resolve("091_main_page_tab_style", MainPageTabStyle()) {
                    Experiments.getMainPageTabStyle(true)
                } as MainPageTabStyle
            }.getOrDefault(MainPageTabStyle())
        }
    }
}
