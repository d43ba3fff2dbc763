package belvanex.foundation.concurrent.atomic

import java.util.concurrent.atomic.AtomicLong

/** A counter that threads may step at once. */
class AtomicCounter(initial: Long) {
    private val value = AtomicLong(initial)

    fun incrementAndGet(): Long = value.incrementAndGet()
}
