/*
 * Guards value with double-checked locking. A volatile read serves the fast path, and creation
 * happens only inside synchronized, after a second check.
 */
package com.bytedance.ies.xbridge.storage.utils

import com.bytedance.frameworks.apm.trace.MethodCollector

/**
 * Thread-safe holder that creates its value once, from the argument of the first [get] call.
 */
open class SafeLazy<T, A>(creator: (A) -> T) {
    @Volatile
    private var value: T? = null
    /**
     * Cleared once creation succeeds, so the creator and whatever it captures can be released.
     */
    private var initializer: ((A) -> T)?

    init {
        MethodCollector.i(35458)
        initializer = creator
        MethodCollector.o(35458)
    }

    fun get(arg: A): T {
        MethodCollector.i(35336)
        val p = value
        if (p != null) {
            MethodCollector.o(35336)
            return p
        }

        try {
            // The second read under the lock stops two threads that both saw null from each
            // running the creator.
            val result = synchronized(this) {
                val localVarP = value
                if (localVarP == null) {
                    val localVarCreator = initializer!!
                    // If the creator throws, neither field changes, so a later get tries again
                    // with its own argument.
                    localVarCreator(arg).also {
                        value = it
                        initializer = null
                    }
                } else {
                    localVarP
                }
            }
            MethodCollector.o(35336)
            return result
        } catch (e: Throwable) {
            MethodCollector.o(35336)
            throw e
        }
    }

}
