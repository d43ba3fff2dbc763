/*
 * Initializes Jato with the app's debuggable flag, a logging callback and its own thread pool.
 * When the business setting allows it, it then runs a fixed sequence of VM, CPU, GPU, scheduler,
 * render-thread and GC requests. Any Throwable from init or that sequence is logged, and the
 * remaining calls are skipped.
 */
package com.valrorel.butterfly.startup.initializers

import android.app.Application
import com.bytedance.common.jato.Jato
import com.bytedance.common.jato.c_2
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.m.ButterflyLogger
import com.bytedance.flow.butterfly.settings.BusinessSettings
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.lego.init.model.f
import com.bytedance.news.common.service.manager.a.KtServiceManager
import com.bytedance.news.common.settings.e
import java.util.concurrent.Executors
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * jato 初始化
 */
class JatoInitializer : f() {

    /**
     * Starts with one core thread and has no practical upper limit. The SynchronousQueue holds no
     * tasks, so each submission goes to an idle thread or a new one, and extra threads exit after
     * 60 seconds idle.
     */
    private val jatoThreadPool = ThreadPoolExecutor(1, Int.MAX_VALUE,
            60L, TimeUnit.SECONDS,
            SynchronousQueue())

    override fun run() {
        val app: Application = ProcessContext.application()
        initJato(app)
    }

    private fun initJato(context: Application) {
        try {
            // Debuggable falls back to false when AppInfoService is not available.
            Jato.init(context, KtServiceManager.getService(AppInfoService::class)?.isApkDebuggable ?: false, JatoDebugCallback(), jatoThreadPool)
            if (enableJato()) {
                Jato.shrinkVM()
                Jato.preloadCpusetInfo()
                Jato.tryCpuBoost(5 * 1000L)
                Jato.tryGpuBoost(5 * 1000L)
                Jato.initScheduler(0)
                Jato.boostRenderThread(context, 0, Executors.newSingleThreadExecutor())
                Jato.requestBlockGc(2 * 1000L)
            }
        } catch (t: Throwable) {
            ButterflyLogger.error("JatoHelper", "exception:$t")
        }
    }

    /**
     * The error variant logs only the info text, not the throwable.
     */
    class JatoDebugCallback : c_2 {
        override fun a(info: String?, e: Throwable?) {
            ButterflyLogger.error("JatoHelper", "onErrorInfo info:$info")
        }

        override fun a(info: String?) {
            ButterflyLogger.debug("JatoHelper", "onDebugInfo info:$info")
        }
    }

    /**
     * Defaults to true when the settings data or its enableJato value is null.
     */
    private fun enableJato() = e.a(BusinessSettings::class.java).getSettingsData()?.enableJato ?: true
}
