/*
 * Drives app startup across attachBaseContext and onCreate unless ApplicationVariants asks to skip
 * init, in which case only the superclass calls run. The full path registers APM services,
 * initializes ProcessContext and configures InitScheduler from process and privacy state. It then
 * hands task setup to an executor and marks startup periods in order around each super call.
 * onCreate registers activity tracking, starts delayed tasks and installs a global RxJava error
 * handler. Each lifecycle method is wrapped in MethodCollector.i and o with a matching number, and
 * early returns call o too.
 */
package com.valrorel.butterfly

import android.app.Application
import android.content.Context
import com.bytedance.android.monitorV2.lifecycle.ActivityLifecycleHub
import com.bytedance.apm.impl.ApmAgentServiceImpl
import com.bytedance.apm.impl.LaunchTraceImpl
import com.bytedance.flow.butterfly.home.PrivacyPreferences
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.DebugBuildChecker
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.lego.init.InitScheduler
import com.bytedance.lego.init.config.TaskConfig
import com.bytedance.lego.init.model.InitPeriod
import com.bytedance.lego.init.monitor.InitMonitor
import com.bytedance.news.common.service.manager.ServiceManager
import com.bytedance.services.apm.api.IApmAgent
import com.bytedance.services.apm.api.ILaunchTrace
import com.ss.android.agilelogger.ALog
import com.ss.android.ugc.playerkit.simapicommon.b_2
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import java.io.IOException

class MainApplication : Application() {
    /**
     * Created in init before any lifecycle callback runs, so both overrides can consult it.
     */
    private val applicationVariants: ApplicationVariants

    init {
        MethodCollector.i(2)
        applicationVariants = ApplicationVariants()
        MethodCollector.o(2)
    }

    private fun rxjavaErrorHandle() {
        // Global RxJava error handler: logs the error's cause and forwards
        // NPE, IllegalArgumentException and IllegalStateException to the thread's uncaught handler.
        val errorHandler: (Throwable) -> Unit = { e ->
            if (e is UndeliverableException) {
                ALog.e("Undeliverable exception received, not sure what to do", e.cause)
            } else if (e is IOException) {
                ALog.e("IOException exception received", e.cause)
            } else if (e is InterruptedException) {
                ALog.e("InterruptedException exception received", e.cause)
            } else if (e is NullPointerException || e is IllegalArgumentException) {
                ALog.e("NullPointerException or IllegalArgumentException received", e.cause)
                Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), e)
            } else if (e is IllegalStateException) {
                ALog.e("IllegalStateException exception received", e.cause)
                Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(
                        Thread.currentThread(), e)
            }
        }
        // Throwables of any other type match no branch and are neither logged nor forwarded. When
        // the thread has no uncaught handler, nothing is forwarded either.
        RxJavaPlugins.setErrorHandler(errorHandler)
    }

    override fun attachBaseContext(base: Context) {
        MethodCollector.i(3)
        // The skip path still calls super and onInitComplete, then calls MethodCollector.o before
        // returning.
        if (applicationVariants.shouldSkipInit(this@MainApplication)) {
            super.attachBaseContext(base)
            applicationVariants.onInitComplete(this@MainApplication)
            MethodCollector.o(3)
            return
        }
        // Both services are registered before InitMonitor.onAttachBase and super.attachBaseContext
        // run.
        ServiceManager.registerService(ILaunchTrace::class.java, LaunchTraceImpl())
        ServiceManager.registerService(IApmAgent::class.java, ApmAgentServiceImpl())
        InitMonitor.onAttachBase()
        super.attachBaseContext(base)
        // ProcessContext must be initialized here, before the two queries below read the process
        // state.
        ProcessContext.init(base, this)
        val isMainProcess = ProcessContext.isMainProcess()
        val processName = ProcessContext.getCurrentProcessName()
        // The timeout is 1000 * 60 = 60,000 ms and is passed to the builder twice with the same
        // value. Exception catching is off, and privacy consent comes from PrivacyPreferences.
        InitScheduler.config(TaskConfig.Builder(base, isMainProcess, processName)
                .isDebug(DebugBuildChecker.isDebuggable(base))
                .setTimeOut(1000 * 60)
                .agreePrivacyPopupWindow(PrivacyPreferences.isPrivacyGranted())
                .setTimeOut(1000 * 60)
                .enableCatchException(false)
                .build())
        // Task initialization is passed to the executor from a_2.a() instead of being called
        // directly here.
        com.bytedance.common.utility.a.a_2.a().execute {
            InitScheduler.initTasks()
        }
        // The start and end of each period are marked back to back, with no work between them.
        InitScheduler.onPeriodStart(InitPeriod.APP_ATTACHBASE2SUPER)
        InitScheduler.onPeriodEnd(InitPeriod.APP_ATTACHBASE2SUPER)
        InitScheduler.onPeriodStart(InitPeriod.APP_SUPER2ATTACHBASEEND)
        InitScheduler.onPeriodEnd(InitPeriod.APP_SUPER2ATTACHBASEEND)

        MethodCollector.o(3)
    }

    /**
     * Returns the application itself, not the base context's application context.
     */
    override fun getApplicationContext(): Context {
        return this@MainApplication
    }

    override fun onCreate() {
        MethodCollector.i(5)
        // This call runs before the skip check, so it runs on both paths.
        b_2.b().a(this)
        // Unlike in attachBaseContext, the skip path here does not call onInitComplete.
        if (applicationVariants.shouldSkipInit(this@MainApplication)) {
            super.onCreate()
            MethodCollector.o(5)
            return
        }

        InitScheduler.onPeriodStart(InitPeriod.APP_ONCREATE2SUPER)
        InitScheduler.onPeriodEnd(InitPeriod.APP_ONCREATE2SUPER)
        super.onCreate()
        ActivityStack.register(this)
        registerActivityLifecycleCallbacks(ActivityLifecycleHub)
        InitScheduler.onPeriodStart(InitPeriod.APP_SUPER2ONCREATEEND)
        InitScheduler.onPeriodEnd(InitPeriod.APP_SUPER2ONCREATEEND)
        // Delayed tasks are dispatched only after the SUPER2ONCREATEEND period has been marked.
        InitScheduler.startDispatchDelayTask()

        rxjavaErrorHandle()

        MethodCollector.o(5)
    }
}
