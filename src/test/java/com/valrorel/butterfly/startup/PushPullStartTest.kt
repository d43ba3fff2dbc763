package com.valrorel.butterfly.startup

import com.bytedance.android.service.manager.pull.PullConfiguration
import com.bytedance.rpc.RpcService
import com.ss.android.pull.support.PullServiceManager
import com.valrorel.butterfly.testing.PathDispatcher
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's start sets up pushes (PushInitTask): the push SDK starts message pull, which takes the pull lock of this
 * process. A fresh install has no device id yet, so pull waits; once a registered device's configuration comes, pull's
 * request reaches the server.
 */
@RunWith(RobolectricTestRunner::class)
class PushPullStartTest {

    private val server = MockWebServer()
    private val pull = PathDispatcher("/cloudpush/")

    @After
    fun tearDown() {
        runCatching { server.shutdown() }
        System.clearProperty(RpcService.HOST_PROPERTY)
    }

    @Test
    fun theStartedPullSendsItsRequestToTheServer() {
        server.dispatcher = pull
        server.start()
        System.setProperty(RpcService.HOST_PROPERTY, server.url("/").toString())
        RuntimeEnvironment.getApplication()

        // Without the start's pull set-up this process holds no pull lock, and the configuration does nothing.
        PullServiceManager.getInstance().getConfigApi().setConfiguration(PullConfiguration("", 1, "7001"))

        val request = pull.takeRequest()
        assertNotNull("pull sent no request", request)
        assertTrue(request!!.path, request.path!!.startsWith("/cloudpush/pull_compose_data/"))
        assertEquals("7001", request.requestUrl!!.queryParameter("device_id"))
    }
}
