package com.bytedance.flow.butterfly.report

import android.content.Intent
import com.bytedance.flow.butterfly.component.ComponentRegistry
import com.bytedance.flow.butterfly.framework.base.page.BaseActivity
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import com.valrorel.butterfly.startup.initializers.ComponentsInitTask

/**
 * The start's ComponentsInitTask registers the report component, so a page left after a while
 * reports how long it stayed; the event reaches AppLog through the app-log component, which adds
 * the page's fields.
 */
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
        // AppLog logs each event it is given as "name params".
        fun appLogged(event: String) = ShadowLog.getLogsForTag("AppLog")
            .map { it.msg }.filter { it.startsWith("$event ") }.map { JSONObject(it.substringAfter(' ')) }
        val intent = Intent(RuntimeEnvironment.getApplication(), StayPage::class.java)
            .putExtra("page_name", "artwork_detail")
        val controller = Robolectric.buildActivity(StayPage::class.java, intent).setup()

        ShadowSystemClock.advanceBy(Duration.ofSeconds(3))
        controller.pause()
        val deadline = System.currentTimeMillis() + 5000
        while (appLogged("stay_page").isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        val stay = appLogged("stay_page").first()
        assertEquals("artwork_detail", stay.getString("page_name"))
        assertTrue(stay.getLong("duration") >= 3000)
        // Added by the app-log component: the page's session and the digital avatar's fields.
        assertEquals(controller.get().getPageKey(), stay.getString("view_session_id"))
        assertTrue(stay.has("current_digital_avatar_id"))
    }
}
