/*
 * Passes the URL from ApiHosts.getSettingsUrl() to SettingsBootstrap.initialize as a startup task.
 */
package com.valrorel.butterfly.startup.initializers

import com.fenleza.middleware.settings.SettingsBootstrap
import com.bytedance.flow.butterfly.ApiHosts
import com.bytedance.lego.init.model.InitTask

/**
 * 初始化远控配置
 */
class SettingsInitializer : InitTask() {
    override fun run() {
        SettingsBootstrap.initialize(ApiHosts.getSettingsUrl())
    }
}
