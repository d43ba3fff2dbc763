/*
 * Checks crash capture once the app start has installed it. A crash on another thread must reach
 * the registered callbacks, be written as a JSON record in the crash directory and be passed on to
 * the default handler that was set before. Both tests first wait for the start's initializer to
 * run for this test's application, since it may run on a worker. The first test then initializes
 * capture itself with its own common params and tags. The second relies on the start alone and
 * compares the record's header with the app info service.
 */
package com.bytedance.crash

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.json.JSONObject
import android.os.Looper
import com.bytedance.lego.init.monitor.InitMonitor
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.news.common.service.manager.ServiceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NpthTest {
    /**
     * Captured at construction so restore can put back the process-wide handler that each test
     * replaces.
     */
    private val original = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun restore() {
        Thread.setDefaultUncaughtExceptionHandler(original)
    }

    /**
     * The start's scheduler may run NpthInitializer on a worker: wait until it has run for this
     * test's application (a worker of an earlier test's start may still log its own run).
     */
    private fun awaitTheStartsCrashCapture() {
        val deadline = System.currentTimeMillis() + 60_000
        // Both conditions are needed: the log line alone may come from an earlier test's start, so
        // the context must also be this test's application.
        while ((ShadowLog.getLogsForTag(InitMonitor.TAG).none { it.msg.startsWith("task NpthInitializer ran") } ||
                ContextProvider.getContext() !== RuntimeEnvironment.getApplication()) &&
            System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            // Idling lets any work the start posts to the main looper run while waiting.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun anUncaughtCrashIsToldToCallbacks_recorded_andPassedOn() {
        awaitTheStartsCrashCapture()
        val context = RuntimeEnvironment.getApplication() as Context
        var passedOn: Throwable? = null
        // This handler is set before init, so passedOn shows that capture hands the crash on to
        // the handler it found.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn = e }
        val told = mutableListOf<Pair<CrashType, String?>>()

        Npth.setCurProcessName("main")
        Npth.init(context, object : ICommonParams {
            override fun getCommonParams(): MutableMap<String, Any> = mutableMapOf("aid" to "1180")
            override fun getDeviceId() = "device-1"
            override fun getSessionId(): String? = null
            override fun getUserId() = 99L
            override fun getPluginInfo(): Map<String, Int>? = null
            override fun getPatchInfo(): List<String>? = null
        }, true, true, true)
        Npth.addTag("last_url", "sslocal://home")
        Npth.registerCrashCallback(object : ICrashCallback {
            override fun onCrash(type: CrashType, crash: String?, thread: Thread?) {
                told += type to crash
                // Data attached inside the callback still shows in the record under custom, so the
                // record is written after the callbacks run.
                Npth.addAttachUserData(object : AttachUserData {
                    override fun getUserData(type: CrashType) = mapOf("screen" to "feed")
                }, type)
            }
        }, CrashType.ALL)

        val boom = IllegalStateException("boom")
        val worker = Thread({ throw boom }, "worker")
        worker.start()
        // The uncaught handler runs on the dying thread before it ends, so join makes every effect
        // of the crash visible to the assertions.
        worker.join()

        assertSame(boom, passedOn)
        // Registered for ALL, the callback is told exactly once, with JAVA for a thrown exception.
        assertEquals(CrashType.JAVA, told.single().first)
        assertTrue(told.single().second!!.contains("IllegalStateException: boom"))
        // Exactly one record file is expected in the crash directory.
        val record = JSONObject(Npth.getCrashDir(context).listFiles()!!.single().readText())
        assertEquals("java", record.getString("crash_type"))
        assertEquals("worker", record.getString("thread_name"))
        assertEquals("main", record.getString("process_name"))
        assertEquals("feed", record.getJSONObject("custom").getString("screen"))
        // Tags added with addTag appear under filters; the common params and the device id appear
        // in the header.
        assertEquals("sslocal://home", record.getJSONObject("filters").getString("last_url"))
        assertEquals("1180", record.getJSONObject("header").getString("aid"))
        assertEquals("device-1", record.getJSONObject("header").getString("device_id"))
    }

    @Test
    fun theAppsStartInstallsCrashCaptureWithTheAppsHeader() {
        val context = RuntimeEnvironment.getApplication() as Context
        awaitTheStartsCrashCapture()
        val worker = Thread({ throw IllegalStateException("after start") }, "worker")
        worker.start()
        worker.join()

        val record = JSONObject(Npth.getCrashDir(context).listFiles()!!.single().readText())
        assertTrue(record.getString("data").contains("IllegalStateException: after start"))
        // The header's aid comes from the start's app info, since this test sets no params of its
        // own.
        assertEquals(ServiceManager.getService(AppInfoService::class.java).aid, record.getJSONObject("header").getString("aid"))
    }
}
