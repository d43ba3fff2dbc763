package com.fenleza.business.profile.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One day of the download check-in: its title above the number of downloads it gives. A day whose
 * reward is received shows enabled, the others dimmed; the current day can play a short entrance.
 */
class WatermarkCheckInItem(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val titleView = TextView(context).apply { gravity = Gravity.CENTER }
    private val countView = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(countView)
        addView(titleView)
    }

    fun setEnabledState(enabled: Boolean) {
        isEnabled = enabled
        alpha = if (enabled) 1f else 0.5f
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setCount(count: Long) {
        countView.text = "+$count"
    }

    /** Pops the day in once it is laid out. */
    fun scheduleEntrance() {
        scaleX = 0.8f
        scaleY = 0.8f
        post { animate().scaleX(1f).scaleY(1f).setDuration(300).start() }
    }
}
