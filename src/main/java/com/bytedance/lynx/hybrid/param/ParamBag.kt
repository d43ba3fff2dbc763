/*
 * Collects key-value pairs in insertion order, keeping duplicate keys. Because the list is
 * copy-on-write, iterating list() sees a snapshot while add or clear run concurrently.
 */
package com.bytedance.lynx.hybrid.param

import com.bytedance.frameworks.apm.trace.MethodCollector
import java.util.concurrent.CopyOnWriteArrayList

class ParamBag {

    private val pairs: MutableList<Pair<String, Any?>> = CopyOnWriteArrayList()

    fun list(): List<Pair<String, Any?>> {
        return pairs
    }

    fun add(key: String, value: Any?) {
        MethodCollector.i(19801)
        pairs.add(Pair(key, value))
        MethodCollector.o(19801)
    }

    fun clear() {
        pairs.clear()
    }
}
