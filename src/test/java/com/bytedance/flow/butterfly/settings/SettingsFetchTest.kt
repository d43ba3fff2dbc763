package com.bytedance.flow.butterfly.settings

import com.bytedance.news.common.settings.e
import com.bytedance.rpc.RpcService
import com.google.gson.JsonPrimitive
import com.valrorel.butterfly.startup.initializers.SettingsInitializer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.AppServer
import server.ConfigRow
import java.nio.file.Files

/**
 * Settings fetched from the server replacement's settings table (over https, as the fetcher asks for them), as the
 * app starts the fetch, and read by the app's settings.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsFetchTest {
    private lateinit var server: AppServer

    @Before
    fun setUp() {
        server = AppServer.start(0, Files.createTempDirectory("server").toFile())
        System.setProperty(RpcService.HOST_PROPERTY, server.url)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(RpcService.HOST_PROPERTY)
    }

    private fun serve(key: String, value: JSONObject?) {
        val table = server.store.table("settings", ConfigRow::class.java)
        if (value == null) table.remove(key) else table.put(key, ConfigRow(key, JsonPrimitive(value.toString())))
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
        serve("lottie_opt_settings", JSONObject().put("opt_switch_value", 3))
        serve("artwork_detail_standalone_page_config", JSONObject().put("with_shared_element_transition", 0))
        updateUntil { lottie.config?.optSwitchValue == 3 }
        assertEquals(3, lottie.config?.optSwitchValue)
        assertEquals(false, ArtworkDetailSettings.load().isSharedElementTransitionEnabled)

        // An update without a key keeps what the server sent for it before.
        serve("lottie_opt_settings", null)
        serve("artwork_detail_standalone_page_config", JSONObject().put("with_shared_element_transition", 1))
        updateUntil { ArtworkDetailSettings.load().isSharedElementTransitionEnabled }
        assertEquals(true, ArtworkDetailSettings.load().isSharedElementTransitionEnabled)
        assertEquals(3, lottie.config?.optSwitchValue)
    }
}
