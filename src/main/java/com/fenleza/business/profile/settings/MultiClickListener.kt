package com.fenleza.business.profile.settings

import android.os.Handler
import android.os.Looper
import android.view.View

/**
 * Forwards a click to [origin] only once [count] clicks have arrived,
 * each within 500 ms of the previous one.
 */
class MultiClickListener(
    private val count: Int,
    private val origin: View.OnClickListener,
) : View.OnClickListener {

    /**
     * Holds the ordinal of the next click. With count 3, the third quick click fires, and a count
     * of 1 or less fires on every click.
     */
    private var clickCount = 1
    private val handler = Handler(Looper.getMainLooper())

    override fun onClick(v: View?) {
        if (clickCount >= count) {
            handler.removeCallbacks(resetTask)
            clickCount = 1
            origin.onClick(v)
        } else {
            clickCount++
            handler.removeCallbacks(resetTask)
            handler.postDelayed(resetTask, 500)
        }
    }

    private val resetTask = Runnable {
        clickCount = 1
    }
}
