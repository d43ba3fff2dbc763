/*
 * Holds strong references in a shared list so objects stay reachable until released; both methods
 * lock on the class object.
 */
package com.bytedance.ilasdk.internal

internal object RetainedObjects {
    private val retained = arrayListOf<Any?>()
    private val keyedObjects = hashMapOf<Long, Any?>()

    fun retain(vararg value: Any?) {
        synchronized(RetainedObjects::class.java) {
            value.forEach {
                retained.add(it)
            }
        }
    }

    /**
     * ArrayList.remove drops only the first matching occurrence per argument, so duplicates need
     * matching releases.
     */
    fun release(vararg value: Any?) {
        synchronized(RetainedObjects::class.java) {
            value.forEach {
                retained.remove(it)
            }
        }
    }
}
