/*
 * Opens a BaseActivity subclass with page_name and from_page extras and records every tracking
 * event through a TrackSender installed in TrackSenderRegistry. The events go into a
 * CopyOnWriteArrayList because leave_page arrives from a background coroutine while the test
 * thread reads the list. The test checks enter_page right after setup. It then pauses the page and
 * polls for leave_page, which must carry the page's fields and the stay params put on the page
 * beforehand.
 */
package com.bytedance.flow.butterfly.framework.base.page

import android.content.Context
import android.content.Intent
import com.bytedance.flow.butterfly.framework.base.track.TrackSender
import com.bytedance.flow.butterfly.framework.base.track.TrackSenderRegistry
import com.bytedance.lego.init.InitScheduler
import com.valrorel.butterfly.testing.awaitStartTask
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** A page opened with its tracking extras reports its view on resume, and its leave on pause. */
@RunWith(RobolectricTestRunner::class)
class PageTrackTest {

    class TrackedPage : BaseActivity() {
        override fun getLayoutId(): Int? = null
    }

    @Test
    fun pageViewAndStayAreTracked() {
        // The start's AppLogInitializer sets the app's tracker once the privacy terms are agreed:
        // it runs first, so it does not replace this test's tracker halfway.
        RuntimeEnvironment.getApplication()
        InitScheduler.afterPrivacyPopupWindow()
        awaitStartTask("AppLogInitializer")
        val events = CopyOnWriteArrayList<Pair<String, JSONObject>>()
        TrackSenderRegistry.setTracker(object : TrackSender {
            override fun send(event: String, json: JSONObject?, context: Context?) {
                // The recorder assumes every event carries JSON; a null one would throw inside
                // send.
                events += event to json!!
            }
        })
        val intent = Intent(RuntimeEnvironment.getApplication(), TrackedPage::class.java)
            .putExtra("page_name", "artwork_detail")
            .putExtra("from_page", "home")
        val controller = Robolectric.buildActivity(TrackedPage::class.java, intent).setup()
        val page = controller.get()

        // single fails if enter_page was sent zero times or more than once.
        val enter = events.single { it.first == "enter_page" }.second
        assertEquals("artwork_detail", enter.getString("page_name"))
        assertEquals(0, enter.getInt("caused_by_background"))

        // The stay params are set before pause so that leave_page picks up the extra "tab" field.
        page.getStayTimeParams().stayParams["tab"] = "all"
        controller.pause()
        // leave_page is sent 100 ms later from a background coroutine
        val deadline = System.currentTimeMillis() + 5000
        // Idling the main looper runs posted work, and the sleep gives the background coroutine
        // real time. The five-second deadline stops the loop from hanging, after which single
        // fails.
        while (events.none { it.first == "leave_page" } && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        val leave = events.single { it.first == "leave_page" }.second
        assertEquals("artwork_detail", leave.getString("page_name"))
        assertEquals("home", leave.getString("from_page"))
        // The leave event's view_session_id must equal the page's own key.
        assertEquals(page.getPageKey(), leave.getString("view_session_id"))
        assertEquals("all", leave.getString("tab"))
    }
}
