/*
 * Exercises the settings page against a mock server that sends paths under /butterfly/user/v2 to
 * the update dispatcher and every other path to the read dispatcher. Each test queues two reads,
 * opens the privacy list by clicking the first settings row, and lays that list out by hand. It
 * then inspects the switch in the privacy list's first row. globalEnabled is set true in setUp,
 * before any click is made.
 */
package com.fenleza.business.profile

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.flow.butterfly.extensions.globalEnabled
import com.bytedance.tux.input.TuxSwitch
import com.fenleza.business.profile.settings.SettingsActivity
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.PathDispatcher
import com.valrorel.butterfly.testing.await
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * The settings page: it reads the user's settings from the server, its privacy row opens the
 * privacy list, whose like-list switch shows the setting and sends the change when it is tapped.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsPageTest {

    private val server = MockWebServer()
    @get:Rule val host = AppHost(server)
    private val read = PathDispatcher("/butterfly/user/v1/settings/get")
    private val update = PathDispatcher("/butterfly/user/v2/settings/update")

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path?.startsWith("/butterfly/user/v2") == true) update.dispatch(request) else read.dispatch(request)
        }
        globalEnabled = true
    }

    @Test
    fun thePrivacyListShowsTheLockedLikeListAndATapSendsItsChange() {
        // Two identical reads are queued, both with the like list locked. The second request comes
        // once the privacy list is open, as the wait below checks.
        repeat(2) {
            read.enqueue(MockResponse().setBody("""{"user_settings":{"enable_collect_prompt":false,"age_gate_status":0,""" +
                """"lock_like_list":true,"display_gender":true},"blocking_list_schema":"",$OK}"""))
        }
        update.enqueue(MockResponse().setBody("{$OK}"))
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Draining the main looper lets the page's first read go out before it is taken.
        idle()
        assertTrue("the settings were not read", read.takeRequest() != null)

        val settingsList = activity.findViewById<RecyclerView>(R.id.settings_list)!!
        // The list is measured and laid out by hand, so getChildAt(0) has a row to click.
        layOut(settingsList)
        settingsList.getChildAt(0).performClick()
        idle()

        val privacyList = activity.findViewById<RecyclerView?>(R.id.privacy_list)
        assertTrue("the privacy row did not open the privacy list", privacyList != null)
        privacyList!!
        var likeSwitch: TuxSwitch? = null
        // The list is laid out again on every poll, so the row reflects the latest bound settings.
        // The wait ends once both reads came back and the switch is off for the locked list.
        await {
            layOut(privacyList)
            likeSwitch = privacyList.getChildAt(0)?.findViewById(R.id.switch_button)
            read.requestCount == 2 && likeSwitch?.isChecked == false
        }
        assertFalse("a locked like list shows the switch off", likeSwitch!!.isChecked)

        // The tap turns the switch on. The update body must carry lock_like_list false, the
        // inverse of the switch's on state.
        likeSwitch!!.performClick()
        val body = update.takeRequest()!!.body.readUtf8()
        assertTrue(body, body.contains("\"lock_like_list\":false"))
    }

    @Test
    fun aSecondReadRedrawsTheLikeSwitchWithoutSendingAChange() {
        read.enqueue(MockResponse().setBody("""{"user_settings":{"enable_collect_prompt":false,"age_gate_status":0,""" +
            """"lock_like_list":false,"display_gender":true},"blocking_list_schema":"",$OK}"""))
        // The second read answers a second late and with the list locked. The switch therefore
        // first shows the first read's unlocked state and is then redrawn off.
        read.enqueue(MockResponse().setBodyDelay(1, TimeUnit.SECONDS).setBody("""{"user_settings":{"enable_collect_prompt":false,""" +
            """"age_gate_status":0,"lock_like_list":true,"display_gender":true},"blocking_list_schema":"",$OK}"""))
        update.enqueue(MockResponse().setBody("{$OK}"))
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()
        val settingsList = activity.findViewById<RecyclerView>(R.id.settings_list)!!
        layOut(settingsList)
        settingsList.getChildAt(0).performClick()
        idle()

        val privacyList = activity.findViewById<RecyclerView?>(R.id.privacy_list)!!
        fun likeSwitch(): TuxSwitch? {
            layOut(privacyList)
            return privacyList.getChildAt(0)?.findViewById(R.id.switch_button)
        }
        // The two waits fix the order: the switch is on from the first answer, then off once the
        // delayed second answer is bound.
        await { likeSwitch()?.isChecked == true }
        await { read.requestCount == 2 && likeSwitch()?.isChecked == false }

        // A null here means no update request arrived; a body would mean the redraw itself sent a
        // change.
        val sent = update.takeRequest()?.body?.readUtf8()
        assertNull("an update was sent though nothing was tapped: $sent", sent)
    }

    private fun layOut(list: RecyclerView) {
        // The raw ints passed to measure are MeasureSpecs in UNSPECIFIED mode, because their mode
        // bits are zero. The layout call then fixes the list at 1080 by 1920 pixels.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private companion object {
        const val OK = """"status_info":{"status_code":0,"status_msg":"","toast_msg":"","err_tips":"","server_time":1}"""
    }
}
