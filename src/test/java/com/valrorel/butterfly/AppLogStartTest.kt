package com.valrorel.butterfly

import android.content.Intent
import android.os.Looper
import com.bytedance.flow.butterfly.framework.base.page.BaseActivity
import com.bytedance.lego.init.InitScheduler
import com.bytedance.lego.init.monitor.InitMonitor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The app's start initialises the app log (AppLogInitializer, once the privacy terms are agreed), which
 * gives the page tracker its sender: a page's view then reaches AppLog.
 */
@RunWith(RobolectricTestRunner::class)
class AppLogStartTest {

    class LoggedPage : BaseActivity() {
        override fun getLayoutId(): Int? = null
    }

    private fun ran(task: String) = ShadowLog.getLogsForTag(InitMonitor.TAG).any { it.msg.startsWith("task $task ran") }

    @Test
    fun theStartInitialisesAppLogAndAPageViewReachesIt() {
        RuntimeEnvironment.getApplication()
        // The task needs the user's agreement, which the splash screen passes on so.
        InitScheduler.afterPrivacyPopupWindow()
        val deadline = System.currentTimeMillis() + 60_000
        while (!ran("AppLogInitializer") && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("the start ran AppLogInitializer", ran("AppLogInitializer"))

        val intent = Intent(RuntimeEnvironment.getApplication(), LoggedPage::class.java)
            .putExtra("page_name", "artwork_detail")
        Robolectric.buildActivity(LoggedPage::class.java, intent).setup()
        // AppLog logs each event it is given as "name params".
        val views = ShadowLog.getLogsForTag("AppLog").map { it.msg }
            .filter { it.startsWith("enter_page ") }.map { JSONObject(it.substringAfter(' ')) }
        assertEquals("artwork_detail", views.single().getString("page_name"))
    }
}
