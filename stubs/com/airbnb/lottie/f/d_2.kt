// Stand-in for the settings of the app's Lottie fork under the obfuscated name com.airbnb.lottie.f.d_2 (the served
// Lottie has no such class): e the worker-thread settings (e.b the most worker threads), a_2.k the fork's bug-fix
// switch. a(builder) puts the app's options in force: the debug flag goes to the served Lottie's L.DBG; the fork's
// tuning switches (b_2: frame rate, async draw, memory, ...), which the served Lottie lacks, are kept in options and
// change nothing.
package com.airbnb.lottie.f

import com.airbnb.lottie.L

object d_2 {
    val e = Workers()

    /** The options in force, or null before the app set any. */
    @Volatile
    var options: b_2? = null
        private set

    class Workers {
        /** The most threads Lottie drawables render on. */
        var b: Int = 4
    }

    /** The fork's bug-fix switch (k). */
    object a_2 {
        @Volatile
        var k: Boolean = false
    }

    /** The app's options: a the debug flag, b the master switch of the tuning switches c..l. */
    data class b_2(
        var debug: Boolean = false,
        var enabled: Boolean = false,
        var init: Boolean = false,
        var frameRate: Boolean = false,
        var asyncDraw: Boolean = false,
        var autoRenderMode: Boolean = false,
        var safeMode: Boolean = false,
        var memory: Boolean = false,
        var memoryInLowDevice: Boolean = false,
        var bitmapDrawFlagInLowDevice: Boolean = false,
        var clearCache: Boolean = false,
        var invisibleLeak: Boolean = false,
    ) {
        fun a(v: Boolean) { debug = v }
        fun b(v: Boolean) { enabled = v }
        fun c(v: Boolean) { init = v }
        fun d(v: Boolean) { frameRate = v }
        fun e(v: Boolean) { asyncDraw = v }
        fun f(v: Boolean) { autoRenderMode = v }
        fun g(v: Boolean) { safeMode = v }
        fun h(v: Boolean) { memory = v }
        fun i(v: Boolean) { memoryInLowDevice = v }
        fun j(v: Boolean) { bitmapDrawFlagInLowDevice = v }
        fun k(v: Boolean) { clearCache = v }
        fun l(v: Boolean) { invisibleLeak = v }
    }

    fun a(builder: b_2) {
        L.DBG = builder.debug
        options = builder
    }
}
