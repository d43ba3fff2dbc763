package com.bytedance.flow.butterfly.settings

import com.bytedance.news.common.settings.e
import com.bytedance.retrofit2.aa
import com.bytedance.retrofit2.c.a_2
import com.bytedance.retrofit2.client.Request
import com.bytedance.rpc.RpcService
import com.bytedance.ttnet.utils.RetrofitUtils
import com.valrorel.butterfly.startup.initializers.SettingsInitializer
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The settings server's answer for this machine's test server: the app fetches its settings over
 * https, which the test server does not speak, so its calls go to it over plain http.
 */
private object TestServerLink : a_2 {
    @Volatile
    var port = -1

    override fun a(chain: a_2.a_3): aa<*> {
        val request = chain.a()
        val prefix = "https://127.0.0.1:$port"
        return if (request.url.startsWith(prefix)) {
            chain.a(Request("http://127.0.0.1:$port" + request.url.removePrefix(prefix), request.method, request.headers, request.body))
        } else {
            chain.a(request)
        }
    }
}

/** Settings fetched from the server, as the app starts the fetch, and read by the app's settings. */
@RunWith(RobolectricTestRunner::class)
class SettingsFetchTest {
    private val server = MockWebServer()
    private var previousHost: String? = null

    /** The settings the server answers with; null answers a failure. */
    @Volatile
    private var served: JSONObject? = null

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val settings = served
                if (!request.path.startsWith("/settings") || settings == null) {
                    return MockResponse().setResponseCode(500)
                }
                return MockResponse().setBody(
                    JSONObject().put("message", "success").put("data", JSONObject().put("settings", settings)).toString()
                )
            }
        }
        server.start()
        previousHost = System.getProperty(RpcService.HOST_PROPERTY)
        System.setProperty(RpcService.HOST_PROPERTY, "http://127.0.0.1:${server.port}")
        TestServerLink.port = server.port
        RetrofitUtils.a(TestServerLink)
    }

    @After
    fun tearDown() {
        server.shutdown()
        if (previousHost == null) System.clearProperty(RpcService.HOST_PROPERTY) else System.setProperty(RpcService.HOST_PROPERTY, previousHost!!)
    }

    /** Asks for an update, as the app does when it goes to the background, until [done] holds. */
    private fun updateUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            e.a(true)
            Thread.sleep(100)
        }
    }

    @Test
    fun aSettingAnswersWhatTheServerSentElseItsDefault() {
        val lottie = e.a(LottieOptSettings::class.java)
        assertEquals(0, lottie.config?.optSwitchValue)

        SettingsInitializer().run()
        served = JSONObject().put("lottie_opt_settings", JSONObject().put("opt_switch_value", 3).toString())
            .put("artwork_detail_standalone_page_config", JSONObject().put("with_shared_element_transition", 0).toString())
        updateUntil { lottie.config?.optSwitchValue == 3 }
        assertEquals(3, lottie.config?.optSwitchValue)
        assertEquals(false, ArtworkDetailSettings.load().isSharedElementTransitionEnabled)

        // An update without a key keeps what the server sent for it before.
        served = JSONObject().put("artwork_detail_standalone_page_config",
            JSONObject().put("with_shared_element_transition", 1).toString())
        updateUntil { ArtworkDetailSettings.load().isSharedElementTransitionEnabled }
        assertEquals(true, ArtworkDetailSettings.load().isSharedElementTransitionEnabled)
        assertEquals(3, lottie.config?.optSwitchValue)
    }
}
