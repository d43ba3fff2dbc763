// Stand-in for the async layout inflater library's entry (com.async.inflater.AsyncInflater), which no
// registry serves: it holds the configuration the host installs; with none installed, inflation is
// synchronous and no pre-inflated view is matched.
package com.async.inflater

object AsyncInflater {
    interface Config {
        /** Whether layouts may be inflated off the main thread. */
        fun isAsyncEnabled(): Boolean

        /** Whether a pre-inflated view may be handed out for a request. */
        fun canMatch(): Boolean
    }

    @JvmStatic
    var config: Config? = null
}
