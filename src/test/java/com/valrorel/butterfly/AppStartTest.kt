package com.valrorel.butterfly

import android.content.Context
import android.os.Looper
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.lego.init.StartupTaskRegistry
import com.bytedance.lego.init.monitor.InitMonitor
import com.bytedance.news.common.service.manager.d_2
import com.bytedance.services.apm.api.ILaunchTrace
import com.ss.android.agilelogger.ALog
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * MainApplication's start: attachBaseContext and onCreate as the host calls them, with the app
 * info service that flowcore will bring (see README, part start) registered beforehand.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private class AppInfo(override val packageName: String) : AppInfoService {
        override val aid = "0"
        override val iid = ""
        override val channel = "local_test"
        override val versionCode = 1
        override val updateVersionCode = 1
        override val versionName = "1.0.0"
        override val appCnName = "Butterfly"
        override val appIdCode = ""
        override val appIconId = 0
        override val isApkDebuggable = false
        override val envirLabel = ""
        override val isLocal = true
        override val isHost64 = true
        override val isBoe = false
        override val isPpe = false
        override val isOversea = true
        override val deviceId = "0"
        override val releaseBuild = ""
        override fun serverHttps() = true
        override fun setFmWebDebuggingEnabled() {}
    }

    @After
    fun reset() = RxJavaPlugins.reset()

    private fun ranTasks() = ShadowLog.getLogsForTag(InitMonitor.TAG).map { it.msg.substringAfter("task ").substringBefore(" ran") }

    @Test
    fun theStartRunsTheConfiguredTasksOfTheBuildAfterTheirPeriods() {
        val base = RuntimeEnvironment.getApplication()
        d_2.a(AppInfoService::class.java, AppInfo(base.packageName))
        val app = MainApplication()
        MainApplication::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }.invoke(app, base)
        app.onCreate()

        val deadline = System.currentTimeMillis() + 20_000
        val inTheBuild = listOf("ALogInitializer", "RpcCheckOptionalInitializer")
        while (!ranTasks().containsAll(inTheBuild) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Configured tasks whose classes are in the build run; the others are left out.
        assertTrue(ranTasks().containsAll(inTheBuild))
        assertTrue(StartupTaskRegistry.getInitTasks().map { it.taskId }.containsAll(inTheBuild))
        assertTrue("ALogInitializer initialised the logger", ALog.isInitSuccess())
        assertSame(app, ProcessContext.getApplication())
        assertNotNull(d_2.a(ILaunchTrace::class.java))
        assertNotNull("onCreate installed the RxJava error handler", RxJavaPlugins.getErrorHandler())
    }
}
