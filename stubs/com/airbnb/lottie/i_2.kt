// Stand-in for the event listener settings of the app's Lottie fork under the obfuscated name com.airbnb.lottie.i_2
// (outside code, no registry serves it): a.a().a(builder) puts the debug switch and the event callback (c_2) in
// force. The served Lottie reports a failure to each view's own failure listener, so nothing calls c_2 here.
package com.airbnb.lottie

object i_2 {
    /** Hears of a Lottie failure: the exception and the animation's url or resource. */
    interface c_2 {
        fun a(e: Exception?, url: String?)
    }

    class b_2 {
        var debug = false
            private set
        var callback: c_2? = null
            private set

        fun a(debug: Boolean) {
            this.debug = debug
        }

        fun a(callback: c_2) {
            this.callback = callback
        }
    }

    object a {
        /** The settings in force, or null before any. */
        @Volatile
        var settings: b_2? = null
            private set

        fun a(): a = this

        fun a(builder: b_2) {
            settings = builder
        }
    }
}
