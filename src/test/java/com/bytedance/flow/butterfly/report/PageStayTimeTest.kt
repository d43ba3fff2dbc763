package com.bytedance.flow.butterfly.report

import android.content.Context
import android.content.Intent
import com.bytedance.flow.butterfly.component.ComponentRegistry
import com.bytedance.flow.butterfly.framework.base.page.BaseActivity
import com.bytedance.flow.butterfly.framework.base.track.TrackSender
import com.bytedance.flow.butterfly.framework.base.track.TrackSenderRegistry
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import com.valrorel.butterfly.startup.initializers.ComponentsInitTask

/** The start's ComponentsInitTask registers the report component, so a page left after a while reports how long it stayed. */
@RunWith(RobolectricTestRunner::class)
class PageStayTimeTest {

    class StayPage : BaseActivity() {
        override fun getLayoutId(): Int? = null
    }

    @Test
    fun leavingAPageSendsItsStayTime() {
        // One process starts once: components that earlier tests' starts registered (with their
        // own clocks' background times) are dropped, and the start's task registers them anew.
        ComponentRegistry.components.clear()
        ComponentsInitTask().run()
        val events = CopyOnWriteArrayList<Pair<String, JSONObject>>()
        TrackSenderRegistry.setTracker(object : TrackSender {
            override fun send(event: String, json: JSONObject?, context: Context?) {
                events += event to json!!
            }
        })
        val intent = Intent(RuntimeEnvironment.getApplication(), StayPage::class.java)
            .putExtra("page_name", "artwork_detail")
        val controller = Robolectric.buildActivity(StayPage::class.java, intent).setup()

        ShadowSystemClock.advanceBy(Duration.ofSeconds(3))
        controller.pause()
        val deadline = System.currentTimeMillis() + 5000
        while (events.none { it.first == "stay_page" } && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        val stay = events.first { it.first == "stay_page" }.second
        assertEquals("artwork_detail", stay.getString("page_name"))
        assertTrue(stay.getLong("duration") >= 3000)
    }
}
