// Stand-in for the image network layer's retry settings under an obfuscated name (com.facebook.net.l; outside
// code, no registry serves it): a(delays, timeoutDelays) the waits in milliseconds before each retry of a failed
// image fetch (the second list for timeouts), a(true) turns retrying on, b(true) retries timeouts too.
// com.facebook.net.e reads them.
package com.facebook.net

class l private constructor() {
    companion object {
        private val instance = l()

        @JvmStatic
        fun a(): l = instance
    }

    @Volatile
    var retryDelays: List<Int> = emptyList()
        private set

    @Volatile
    var timeoutRetryDelays: List<Int> = emptyList()
        private set

    @Volatile
    var retryEnabled: Boolean = false
        private set

    @Volatile
    var retryTimeouts: Boolean = false
        private set

    fun a(delays: List<Int>, timeoutDelays: List<Int>) {
        retryDelays = delays.toList()
        timeoutRetryDelays = timeoutDelays.toList()
    }

    fun a(enabled: Boolean) {
        retryEnabled = enabled
    }

    fun b(enabled: Boolean) {
        retryTimeouts = enabled
    }

    /** The wait before retry number attempt (from 0) after failure, or null for no retry. */
    fun delayBeforeRetry(failure: Throwable, attempt: Int): Int? {
        if (!retryEnabled) return null
        val delays = if (failure is java.net.SocketTimeoutException) {
            if (retryTimeouts) timeoutRetryDelays else return null
        } else {
            retryDelays
        }
        return delays.getOrNull(attempt)
    }
}
