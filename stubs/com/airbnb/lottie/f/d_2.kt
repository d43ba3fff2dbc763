// Stand-in for Lottie's settings under the obfuscated name com.airbnb.lottie.f.d_2: a is Lottie's debug
// flag (handed on to the served Lottie's L.DBG), e the worker-thread settings (e.b the most worker threads),
// j(drawable) tells a drawable that a frame was drawn ahead for it (it invalidates, to show it).
package com.airbnb.lottie.f

import com.airbnb.lottie.L
import com.airbnb.lottie.LottieDrawable

object d_2 {
    val a: Boolean
        get() = L.DBG

    val e = Workers()

    class Workers {
        /** The most threads Lottie drawables render on. */
        var b: Int = 4
    }

    /** A frame was drawn ahead for the drawable: it redraws, to show it. */
    fun j(drawable: LottieDrawable) = drawable.invalidateSelf()
}
