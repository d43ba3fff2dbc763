package com.fenleza.middleware.settings

import com.bytedance.common.utility.a.c_2
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.news.common.service.manager.a.KtServiceManager
import com.bytedance.news.common.settings.SettingsConfigProvider
import com.bytedance.news.common.settings.b_2
import com.bytedance.news.common.settings.d_2
import java.util.concurrent.Executor

/**
 * Config provider for the settings SDK.
 *
 * Supplies the eager config (context, storage factory, request service, refresh interval,
 * executor and vid reporter) and the lazy config (update version code).
 */
class SettingsConfigProviderImpl : SettingsConfigProvider {

    companion object {
        private const val TAG = "SettingsConfigProviderImpl"
    }

    /**
     * Builds a new config on every call, so the main-process flag is read fresh each time.
     */
    override fun getConfig(): b_2 {
        val isMain = ProcessContext.isMainProcess()

        return b_2.a_2()
            .a(ProcessContext.getAppContext())
            .a(SettingsStorageFactory())
            .a(SettingsFetcher())
            .a(900_000L) // 15 min
            .a(isMain)
            .a(Executor { command -> c_2.a(command) })
            .a(VidReporter())
            .b(false)
            .c(false)
            .a()
    }

    override fun getLazyConfig(): d_2 {
        val appInfoService = KtServiceManager.getService(AppInfoService::class)
        // A null service makes the safe call yield null, and toString() turns that into the string
        // "null", so the version passed on is never null.
        val versionCode = appInfoService?.updateVersionCode.toString()
        return d_2.a_2()
            .a(versionCode)
            .a()
    }
}
