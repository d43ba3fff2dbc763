/*
 * Issues string IDs from one shared counter that starts at 0; each call returns the incremented
 * value as text.
 */
package com.ss.ugc.effectplatform.util

import belvanex.foundation.concurrent.atomic.AtomicCounter

object IdGenerator {
    private val idGenerator = AtomicCounter(0L)

    fun nextId(): String {
        return idGenerator.incrementAndGet().toString()
    }
}
