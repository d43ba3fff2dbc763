package belvanex.foundation.platform

import java.util.concurrent.atomic.AtomicReference

/** A reference that threads read and replace atomically. */
class AtomicRef<T>(initial: T) {
    internal val reference = AtomicReference(initial)

    fun get(): T = reference.get()
}

fun <T> AtomicRef<T>.set(value: T) {
    reference.set(value)
}
