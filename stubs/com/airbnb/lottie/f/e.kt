// Stand-in for the init hook of the app's Lottie fork under the obfuscated name com.airbnb.lottie.f.e (outside
// code, no registry serves it): a(callback) lets the app set Lottie's options; the fork would call it when Lottie
// starts, which here (the served Lottie has no such hook) is at once.
package com.airbnb.lottie.f

object e {
    /** Sets Lottie's options when Lottie starts. */
    fun interface a_2 {
        fun a()
    }

    fun a(callback: a_2) {
        callback.a()
    }
}
