/*
 * Builds configuration objects for the monitoring library and hands each to a_2.a().
 * initApmFromAppInfo fills a builder from AppInfoService, header data and the account user id,
 * then passes it through applyMemoryConfig. For oversea installs it also sets collector endpoints
 * from MonitorUrls. initApm combines a launch config from LaunchConfigHolder and a monitor config
 * from ActivityLeakMonitor with fixed flags and numbers. The two methods share no state.
 */
package com.bytedance.flow.butterfly.apm

import android.content.Context
import com.bytedance.apm.a_2
import com.bytedance.apm.config.b_2
import com.bytedance.apm.config.ApmConfig
import com.bytedance.apm.util.s
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.monitor.ActivityLeakMonitor
import com.bytedance.flow.butterfly.monitor.LaunchConfigHolder
import com.bytedance.flow.butterfly.monitor.applyMemoryConfig
import com.fenleza.middleware.account.AccountManager

object ApmInitializer {

    fun initApmFromAppInfo() {
        val monitorUrls = MonitorUrls()
        // Without a registered AppInfoService nothing is configured or registered. aid is a
        // String, so toInt throws if it is not numeric.
        val appInfoService = com.bytedance.news.common.service.manager.a.KtServiceManager.getService(AppInfoService::class) ?: return
        val cBuilder = ApmConfig
            .a()
            .a(appInfoService.aid.toInt())
            .e(appInfoService.channel)
            .c(appInfoService.versionName) // VersionName
            .d(appInfoService.updateVersionCode.toString()) // Update Version Code
            .b(appInfoService.deviceId)
            .a(s.a())
            .a(true)
            .b(true)
            .a(2500L)
            .d(true)
            .a(HeaderInfoHelper.buildHeaderJson())
            .a(s.a())
            .a(object : com.bytedance.apm.core.b_2 {
                // The header JSON above is built once for the builder, but this map is rebuilt by
                // getHeaderMap on every call.
                override fun a(): MutableMap<String, String> {
                    return HeaderInfoHelper.getHeaderMap()
                }

                override fun b(): String = ""

                // A null user id is passed on as 0.
                override fun c() = AccountManager.getUserId() ?: 0L

            })
            .a(com.e.a.b_2())

        val memoryConfig = cBuilder.applyMemoryConfig()
            .c(true)

        // Only oversea installs get these endpoint lists; other installs keep what the builder
        // already holds.
        if(appInfoService.isOversea) {
            memoryConfig
                .c(monitorUrls.settingsUrls)
                .a(monitorUrls.collectUrls)
                .b(monitorUrls.exceptionUrls)

        }

        ActivityLeakMonitor.registerMemoryLogger()
        a_2.a()
            .a(memoryConfig.a())


    }

    fun initApm(context: Context) {
        val launchConfig = LaunchConfigHolder.buildLaunchConfig()
        val monitorConfig = ActivityLeakMonitor.buildMonitorConfig()
        val apmConfig = b_2.A()
            .b(true)
            .c(true)
            .a(true)
            .b(1000L)
            .a(300)
            .b(1)
            .c(30000L)
            .a(20000000L)
            .a(launchConfig)
            .a(monitorConfig)
            .a()

        a_2
            .a()
            .a(context, apmConfig)

    }
}
