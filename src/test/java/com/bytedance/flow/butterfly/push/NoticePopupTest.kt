/*
 * Shows a NoticePopup anchored to the activity's decor view, clicks its end icon, and checks that
 * the popup has closed. With needAutoDismiss set to false the popup does not close on a timer, so
 * the closed state comes from the click.
 */
package com.bytedance.flow.butterfly.push

import android.app.Activity
import android.view.View
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.valrorel.butterfly.testing.click
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The notice popping up at the top of a screen. */
@RunWith(RobolectricTestRunner::class)
class NoticePopupTest {

    @Test
    fun tappingTheEndIconClosesThePopup_evenWithoutTheBundlesOwnListener() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bundle = NoticeBundle(
            PushState.Shown(PushType.CREATE_WORK_SUCCESS, needAutoDismiss = false),
            title = "Generating",
            endIcon = EndIcon.EndIconVariantA(null)
        )
        val popup = NoticePopup(activity, activity.window.decorView, bundle)
        popup.show()
        // Runs the show's posted work before isShowing is read.
        ShadowLooper.idleMainLooper()
        assertTrue(popup.isShowing)

        click(popup.contentView.findViewById<View>(ResourceIds.ViewIds.end_icon)!!)
        assertFalse(popup.isShowing)
    }
}
