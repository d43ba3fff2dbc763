/*
 * Startup task that configures and starts the ALog logger on the application context. It builds a
 * config, picks one setting by whether app info reports isLocal, initialises ALog, then turns on
 * debug output, sets the level and registers a callback.
 */
package com.valrorel.butterfly.startup.initializers

import android.content.Context
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.lego.init.model.f
import com.bytedance.news.common.service.manager.a.KtServiceManager
import com.ss.android.agilelogger.ALog

class ALogInitializer : f() {

    class ALogCallback : com.e.a.a.a_2

    private fun initALog(context: Context) {
        val builder = com.ss.android.agilelogger.a_2.a_3(context)
        builder.b(2 * 1024 * 1024)
        builder.b(true)
        builder.a(true)
        builder.a(40 * 1024 * 1024)
        builder.c(true)

        val appInfoService = KtServiceManager.getService(AppInfoService::class)
        // This is 3 when AppInfoService reports isLocal, and 4 otherwise or when the service is
        // missing.
        builder.c(if (appInfoService?.isLocal == true) 3 else 4)
        try {
            // Any Throwable from init is swallowed, so startup continues and the calls below still
            // run.
            ALog.init(builder.a())
        } catch (ignore: Throwable) {
        }

        ALog.setDebug(true)
        ALog.changeLevel(2)
        com.e.a.a_2.a(ALogCallback())
    }

    override fun run() {
        val context = ProcessContext.getAppContext()
        initALog(context)
    }
}
