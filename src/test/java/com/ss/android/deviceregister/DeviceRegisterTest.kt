package com.ss.android.deviceregister

import com.bytedance.applog.AppLog
import android.os.HandlerThread
import com.bytedance.lego.init.InitScheduler
import com.ss.android.pull.support.PullServiceManager
import com.ss.android.pull.support.impl.PullServiceImpl
import com.valrorel.butterfly.testing.PathDispatcher
import com.valrorel.butterfly.testing.await
import com.valrorel.butterfly.testing.awaitStartTask
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's start starts the app log, which registers the device with the registration server; the registration
 * front (DeviceRegisterManager, switched to the install SDK's side by the start) then has the server's ids.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceRegisterTest {
    private val server = MockWebServer()
    private val registrations = PathDispatcher("/service/2/device_register/")

    @Before
    fun setUp() {
        server.dispatcher = registrations
        server.start()
        System.setProperty(AppLog.HOST_PROPERTY, server.url("/").toString().trimEnd('/'))
    }

    @After
    fun tearDown() {
        // The registered ids live as long as the process, and so does the pull that they started: later tests start
        // with an unregistered device and no pull (its last request ended, so it reaches no later test's server).
        AppLog.u()
        PullServiceManager::class.java.getDeclaredField("configApi").apply { isAccessible = true }.run {
            (get(null) as? PullServiceImpl)?.let { pull ->
                (PullServiceImpl::class.java.getDeclaredField("mHandlerThread").apply { isAccessible = true }.get(pull) as HandlerThread?)
                    ?.run { quit(); join() }
            }
            set(null, null)
        }
        System.clearProperty(AppLog.HOST_PROPERTY)
        server.shutdown()
    }

    @Test
    fun theStartRegistersTheDeviceWithTheServer() {
        registrations.enqueue(MockResponse().setBody("""{"device_id":"7301","install_id":"7302"}"""))
        RuntimeEnvironment.getApplication()
        InitScheduler.afterPrivacyPopupWindow()
        assertTrue("the start ran AppLogInitializer", awaitStartTask("AppLogInitializer"))
        // The app log starts once a process: where an earlier start in this process found no server, the
        // registration front's refresh registers again (while a registration runs, it starts none).
        DeviceRegisterManager.refreshDeviceInfo()

        val header = JSONObject(registrations.takeRequest()!!.body.readUtf8()).getJSONObject("header")
        assertEquals("android", header.getString("device_platform"))
        await { DeviceRegisterManager.hasValidDevice() }
        val params = HashMap<String, String>()
        DeviceRegisterManager.addUserParams(params)
        assertEquals("7301", params["device_id"])
        assertEquals("7302", params["install_id"])
    }
}
