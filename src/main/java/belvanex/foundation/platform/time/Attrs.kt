package belvanex.foundation.platform.time

import android.os.SystemClock

object Attrs {
    /** Monotonic time in milliseconds since boot. */
    fun now(): Long = SystemClock.elapsedRealtime()
}
