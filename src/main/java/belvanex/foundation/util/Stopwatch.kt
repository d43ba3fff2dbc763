/*
 * Measures time since construction in whatever units Attrs.now returns; start() captures the
 * current tick.
 */
package belvanex.foundation.util

import belvanex.foundation.platform.time.Attrs

class Stopwatch(private var startTick: Long) {
    val elapsed: Long
        get() = Attrs.now() - startTick

    companion object {
        fun start(): Stopwatch {
            return Stopwatch(Attrs.now())
        }
    }
}
