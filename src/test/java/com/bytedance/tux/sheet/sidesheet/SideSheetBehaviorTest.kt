/*
 * A Robolectric test of SideSheetBehavior placement. For a right-edge sheet and then a left-edge
 * sheet, it lays a 300-px-wide view into a 1000 by 800 CoordinatorLayout and records its left edge
 * when expanded. It then switches the behavior to STATE_HIDDEN, lets the main looper run the
 * settling, and checks where the sheet ends and the last state the callback heard.
 */
package com.bytedance.tux.sheet.sidesheet

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SideSheetBehaviorTest {

    /**
     * The fixed 1000 by 800 measure and layout make the expected left edges exact pixel values.
     */
    private fun layOut(parent: CoordinatorLayout) {
        parent.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        parent.layout(0, 0, 1000, 800)
    }

    @Test
    fun aSheetStandsAtItsEdgeAndHidesPastIt() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val states = mutableListOf<Int>()
        val lefts = mutableMapOf<Boolean, Pair<Int, Int>>()
        // false is passed to the SideSheetBehavior constructor for the right-edge sheet and true
        // for the left-edge one.
        for (leftSide in listOf(false, true)) {
            val parent = CoordinatorLayout(activity)
            val sheet = View(activity)
            val behavior = SideSheetBehavior<View>(leftSide)
            // The behavior is attached through the layout params, so CoordinatorLayout hands it
            // the sheet's layout.
            parent.addView(sheet, CoordinatorLayout.LayoutParams(300, 800).apply { this.behavior = behavior })
            behavior.setCallback(object : SideSheetCallback() {
                override fun onStateChanged(sheet: View, newState: Int) {
                    states += newState
                }

                override fun onSlide(sheet: View, slideOffset: Float) {}
            })
            activity.setContentView(parent)
            layOut(parent)
            val expanded = sheet.left

            behavior.state = SideSheetBehavior.STATE_HIDDEN
            // Advancing the looper two seconds lets the posted settle steps run before state and
            // position are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            lefts[leftSide] = expanded to sheet.left
            assertEquals(SideSheetBehavior.STATE_HIDDEN, behavior.state)
        }
        // Right: expanded against the right edge, hidden just past it. Left: the mirror image.
        assertEquals(700 to 1000, lefts[false])
        // For the left sheet, expanded sits at 0 and hidden at 0 − 300 = −300, the whole width
        // just off screen. For the right sheet, expanded sits at 1000 − 300 = 700 and hidden at
        // 1000.
        assertEquals(0 to -300, lefts[true])
        // states collects the callbacks from both loops. Only the last entry is checked, which
        // comes from the final hide.
        assertEquals(SideSheetBehavior.STATE_HIDDEN, states.last())
    }
}
