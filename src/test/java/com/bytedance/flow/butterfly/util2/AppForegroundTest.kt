package com.bytedance.flow.butterfly.util2

import androidx.fragment.app.FragmentActivity
import com.bytedance.flow.butterfly.framework.base.report.staytime.PageStayTimeReporter
import com.fenleza.fly.push.PushInterceptor
import com.ss.android.ugc.aweme.tux.theme.toast.LegacyToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Whether the app is in front, as ActivityStack tracks it, and as each of its readers takes it. */
@RunWith(RobolectricTestRunner::class)
class AppForegroundTest {

    @Before
    fun noActivityStarted() {
        // One process: activities that earlier tests started and never stopped still count.
        val tracker = ActivityStack::class.java.getDeclaredField("activityLifecycleCallbacks")
            .apply { isAccessible = true }.get(ActivityStack)
        tracker.javaClass.getDeclaredField("activityStartedCount").apply { isAccessible = true }.setInt(tracker, 0)
        ActivityStack::class.java.getDeclaredField("isAppForeground").apply { isAccessible = true }.setBoolean(ActivityStack, true)
    }

    @Test
    fun everyReaderTellsFrontFromBack() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()

        assertTrue(ActivityStack.isAppForeground())
        assertFalse(PageStayTimeReporter.isAppBackground())
        // In front the push shows in the app, not as a system notification; a toast shows.
        assertFalse(PushInterceptor().shouldShowNotification(app, 0, null))
        LegacyToast.show("saved")
        assertEquals(1, ShadowToast.shownToastCount())

        controller.pause().stop()
        ShadowToast.reset()

        assertFalse(ActivityStack.isAppForeground())
        assertTrue(PageStayTimeReporter.isAppBackground())
        assertTrue(PushInterceptor().shouldShowNotification(app, 0, null))
        LegacyToast.show("late")
        assertEquals(0, ShadowToast.shownToastCount())
    }
}
