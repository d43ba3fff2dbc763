package com.bytedance.flow.butterfly.settings

import com.bytedance.news.common.service.manager.d_2
import com.bytedance.news.common.settings.SettingsConfigProvider
import com.bytedance.news.common.settings.api.c_2
import com.bytedance.news.common.settings.b_2
import com.bytedance.news.common.settings.e
import com.fenleza.middleware.settings.SettingsStorageFactory
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Settings fetched from the server and read by the app's settings interfaces. */
@RunWith(RobolectricTestRunner::class)
class SettingsFetchTest {
    /** What the server answers next; null fails the fetch. */
    private var served: JSONObject? = null

    private fun register() {
        val config = b_2.a_2()
            .a(RuntimeEnvironment.getApplication())
            .a(SettingsStorageFactory())
            .a(com.bytedance.news.common.settings.api.b_2 {
                c_2().apply {
                    a = served != null
                    b = served?.let { com.bytedance.news.common.settings.api.e(it, null) }
                }
            })
            .a(900_000L)
            .a(true)
            .a()
        d_2.a(SettingsConfigProvider::class.java, object : SettingsConfigProvider {
            override fun getConfig() = config
            override fun getLazyConfig() = com.bytedance.news.common.settings.d_2.a_2().a("1").a()
        })
    }

    @Test
    fun aSettingAnswersWhatTheServerSentElseItsDefault() {
        register()
        val lottie = e.a(LottieOptSettings::class.java)
        assertEquals(0, lottie.config?.optSwitchValue)

        served = JSONObject().put("lottie_opt_settings", JSONObject().put("opt_switch_value", 3).toString())
            .put("artwork_detail_standalone_page_config",
                JSONObject().put("with_shared_element_transition", 0).toString())
        e.a(true)
        assertEquals(3, lottie.config?.optSwitchValue)
        // A settings interface first read after the fetch takes the update from the local data.
        assertEquals(false, ArtworkDetailSettings.load().isSharedElementTransitionEnabled)

        // A failed fetch, or an update without the key, keeps what the server sent before.
        served = null
        e.a(true)
        served = JSONObject().put("other_settings", "{}")
        e.a(true)
        assertEquals(3, lottie.config?.optSwitchValue)

        // Within the interval an unforced update does not fetch.
        served = JSONObject().put("lottie_opt_settings", JSONObject().put("opt_switch_value", 5).toString())
        e.a(false)
        assertEquals(3, lottie.config?.optSwitchValue)
        e.a(true)
        assertEquals(5, lottie.config?.optSwitchValue)
    }
}
