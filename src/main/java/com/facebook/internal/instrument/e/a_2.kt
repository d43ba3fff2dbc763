package com.facebook.internal.instrument.e

/**
 * Once a() sets the flag, nothing in this object clears it again.
 */
object a_2 {
    private val b = a_2::class.java.canonicalName
    private var c = false

    @JvmStatic
    fun a() {
        c = true
    }
}
