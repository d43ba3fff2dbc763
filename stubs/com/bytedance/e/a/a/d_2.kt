// Stand-in for a click-utility library's repeated-click check (obfuscated com.bytedance.e.a.a.d_2):
// a click counts unless the same view was clicked less than half a second before.
package com.bytedance.e.a.a

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

object d_2 {
    private const val INTERVAL_MS = 500L
    private val lastClicks = WeakHashMap<View, Long>()

    /** True when this click on [view] counts; false for a repeat within the interval. */
    @JvmStatic
    fun a(view: View): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastClicks[view]
        lastClicks[view] = now
        return last == null || now - last >= INTERVAL_MS
    }
}
