package com.valrorel.butterfly

import android.content.Intent
import com.bytedance.flow.butterfly.framework.base.page.BaseActivity
import com.bytedance.lego.init.InitScheduler
import com.valrorel.butterfly.testing.awaitStartTask
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * The app's start initialises the app log (AppLogInitializer, once the privacy terms are agreed: always in an
 * overseas build), which
 * gives the page tracker its sender: a page's view then reaches AppLog.
 */
@RunWith(RobolectricTestRunner::class)
class AppLogStartTest {

    class LoggedPage : BaseActivity() {
        override fun getLayoutId(): Int? = null
    }

    @Test
    fun theStartInitialisesAppLogAndAPageViewReachesIt() {
        RuntimeEnvironment.getApplication()
        // The task needs the user's agreement, which the splash screen passes on so.
        InitScheduler.afterPrivacyPopupWindow()
        assertTrue("the start ran AppLogInitializer", awaitStartTask("AppLogInitializer"))

        val intent = Intent(RuntimeEnvironment.getApplication(), LoggedPage::class.java)
            .putExtra("page_name", "artwork_detail")
        Robolectric.buildActivity(LoggedPage::class.java, intent).setup()
        // AppLog logs each event it is given as "name params".
        val views = ShadowLog.getLogsForTag("AppLog").map { it.msg }
            .filter { it.startsWith("enter_page ") }.map { JSONObject(it.substringAfter(' ')) }
        assertEquals("artwork_detail", views.single().getString("page_name"))
    }
}
