/*
 * A Robolectric test of TuxTooltip placement and timeout. The anchor is pinned to the top-left of
 * the content, and a tooltip asked for the TOP position is expected to end up below it, which the
 * test reads from the arrow views. The tooltip should then dismiss itself once its 3000 ms
 * duration passes, calling the dismiss listener once.
 */
package com.bytedance.tux.tooltip

import android.app.Activity
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TuxTooltipTest {

    @Test
    fun aTooltipWithNoRoomAboveItsAnchorShowsBelowItAndGoesAfterItsTime() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val anchor = Button(activity).apply { text = "anchor" }
        activity.setContentView(FrameLayout(activity).apply {
            // Top-start gravity with an 80 px height leaves no room above the anchor, which is
            // what forces the change of side.
            addView(anchor, FrameLayout.LayoutParams(200, 80, Gravity.TOP or Gravity.START))
        })
        // Idling runs the layout pass, so the anchor has a position before the tooltip is placed
        // against it.
        shadowOf(Looper.getMainLooper()).idle()

        var dismissed = 0
        val tooltip = TuxTooltipListeners(activity)
            .setAnchor(anchor)
            .setPosition(TuxTooltipPosition.TOP)
            .setCustomView(TextView(activity).apply { text = "tip" })
            .setDuration(3000L)
            .build()
        tooltip.setDismissCallback(object : TuxTooltipListeners.DismissListener {
            override fun onDismiss() {
                dismissed++
            }
        })
        tooltip.updateAndShow()

        assertTrue(tooltip.isShowing())
        // The tooltip is a PopupWindow, so its content view holds both arrow views, and only one
        // of them is visible.
        val content = (tooltip as PopupWindow).contentView
        val bottomArrow = content.requireViewById<View>(com.bytedance.tux.R.id.tux_tooltip_arrow_bottom)
        val topArrow = content.requireViewById<View>(com.bytedance.tux.R.id.tux_tooltip_arrow_top)
        // The test reads placement from the arrows: a visible bottom arrow with the top arrow gone
        // is the case it expects when the tooltip sits below.
        assertEquals(View.VISIBLE, bottomArrow.visibility)
        assertEquals(View.GONE, topArrow.visibility)

        // 2900 ms is just short of the 3000 ms duration, so the tooltip must still be up. The next
        // 1000 ms takes the total to 3900 ms, past it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertTrue(tooltip.isShowing())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertFalse(tooltip.isShowing())
        // The listener runs exactly once for the timed dismissal.
        assertEquals(1, dismissed)
    }
}
