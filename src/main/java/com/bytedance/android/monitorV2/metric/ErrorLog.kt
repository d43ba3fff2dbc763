/*
 * Accumulates error strings in insertion order; getItems exposes the live backing list, not a
 * copy.
 */
package com.bytedance.android.monitorV2.metric

class ErrorLog {
    private val items: MutableList<String> = mutableListOf()

    fun getItems(): List<String> {
        return items
    }

    fun addError(error: String) {
        items.add(error)
    }

    override fun toString(): String {
        return items.toString()
    }
}
