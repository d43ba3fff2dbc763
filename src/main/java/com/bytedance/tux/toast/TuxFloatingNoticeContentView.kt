/*
 * A LinearLayout holding the floating notice content, which the bottom sheet asks whether a screen
 * point falls inside its notice_container. It can add a RelativeLayout rule to the end container
 * and carries a settable dismiss callback and a 20 dp radius.
 */
package com.bytedance.tux.toast

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.tux.R
import com.bytedance.tux.util.dpToPx

internal class TuxFloatingNoticeContentView @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    private val defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        MethodCollector.i(856)
    }

    /**
     * Property initialisers and init blocks run in declaration order, so this is set between the
     * i(856) and o(856) calls.
     */
    private var radius: Float = dpToPx(20)

    init {
        MethodCollector.o(856)
    }

    /**
     * Null until assigned by whoever holds this view.
     */
    var dismiss: (() -> Unit)? = null

    private fun setEndAlignment(alignment: Int) {
        // The end container must have RelativeLayout.LayoutParams or the cast throws; addRule adds
        // to any earlier rules, and setting layoutParams again requests a new layout.
        findViewById<LinearLayout>(R.id.end_container)!!.layoutParams =
            (findViewById<LinearLayout>(R.id.end_container)!!.layoutParams as RelativeLayout.LayoutParams).apply {
                addRule(alignment)
            }
    }

    /**
     * Bounds are inclusive and use the measured size: for a container at (100, 200) measuring 300
     * by 80, points with x from 100 to 400 and y from 200 to 280 count as inside, including (400,
     * 280). Before measuring, only the corner point matches.
     */
    fun containsPoint(x: Int, y: Int): Boolean {
        val locations = IntArray(2)
        findViewById<RelativeLayout>(R.id.notice_container)!!.getLocationOnScreen(locations)
        val minX = locations[0]
        val minY = locations[1]

        val maxX = minX + findViewById<RelativeLayout>(R.id.notice_container)!!.measuredWidth
        val maxY = minY + findViewById<RelativeLayout>(R.id.notice_container)!!.measuredHeight

        if (y < minY || y > maxY || x < minX || x > maxX) {
            return false
        }

        return true
    }
}
