package com.valrorel.butterfly

import android.os.Looper
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.appinfo.AppInfoServiceImpl
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.lego.init.StartupTaskRegistry
import com.bytedance.lego.init.monitor.InitMonitor
import com.bytedance.news.common.service.manager.ServiceManager
import com.bytedance.services.apm.api.ILaunchTrace
import com.ss.android.agilelogger.ALog
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The app's start from its manifest: Robolectric creates MainApplication as the host does. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After
    fun reset() = RxJavaPlugins.reset()

    private fun ranTasks() = ShadowLog.getLogsForTag(InitMonitor.TAG).map { it.msg }
        .filter { it.startsWith("task ") }.map { it.substringAfter("task ").substringBefore(" ran") }

    /**
     * Every task and marker that the table makes a task wait for, directly or through others. A
     * task whose class is not in the build is left out of the run, and nothing waits for it or
     * through it.
     */
    private fun dependsOf(taskId: String, seen: MutableSet<String> = mutableSetOf()): Set<String> {
        val configs = StartupTaskRegistry.getTaskConfigs()
        val inTheRun = StartupTaskRegistry.getInitTasks().map { it.taskId }.toSet()
        configs[taskId]?.depends?.filter { it in inTheRun || configs[it]?.isMarker() == true }
            ?.forEach { if (seen.add(it)) dependsOf(it, seen) }
        return seen
    }

    @Test
    fun theAppStartsFromItsManifestAndRunsTheConfiguredTasksInOrder() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue("the manifest names MainApplication", app is MainApplication)

        val deadline = System.currentTimeMillis() + 60_000
        val inTheBuild = listOf(
            "ALogInitializer", "RpcCheckOptionalInitializer", "PopupManagerInitializer", "UltimateInflaterInitTask",
            "TuxFontInitializer")
        while (!ranTasks().containsAll(inTheBuild) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val ran = ranTasks()
        // Configured tasks whose classes are in the build run, once each; the others are left out.
        assertTrue("ran: $ran", ran.containsAll(inTheBuild))
        assertEquals(ran.distinct(), ran)
        assertTrue(StartupTaskRegistry.getInitTasks().map { it.taskId }.containsAll(ran))
        // No task ran before a task that the table makes it wait for.
        ran.forEachIndexed { i, task ->
            assertTrue("$task ran before what it depends on: $ran", dependsOf(task).none { ran.indexOf(it) > i })
        }
        assertTrue("ALogInitializer initialised the logger", ALog.isInitSuccess())
        assertSame(app, ProcessContext.getApplication())
        // The app info service comes from its generated proxy, as the app registers it.
        assertTrue(ServiceManager.getService(AppInfoService::class.java) is AppInfoServiceImpl)
        assertNotNull(ServiceManager.getService(ILaunchTrace::class.java))
        assertNotNull("onCreate installed the RxJava error handler", RxJavaPlugins.getErrorHandler())
    }
}
