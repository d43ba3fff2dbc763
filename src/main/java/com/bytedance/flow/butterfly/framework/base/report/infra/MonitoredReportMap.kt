/*
 * A HashMap of report values that calls a per-key monitor with the old and new value before put or
 * putAll stores them. The monitors map is looked up on each call, so it is read live from whoever
 * passed it in. Removals and reads go straight to HashMap and fire no callback.
 */
package com.bytedance.flow.butterfly.framework.base.report.infra

import java.util.concurrent.ConcurrentHashMap

internal class MonitoredReportMap(private val monitors: ConcurrentHashMap<String, (Any?, Any?) -> Unit>) :
    HashMap<String, Any?>() {

    // The monitor of a key gets the old and the new value before the new one is stored
    fun putValue(key: String, value: Any?): Any? {
        if (monitors.containsKey(key)) {
            monitors[key]?.invoke(get(key), value)
        }
        return super.put(key, value)
    }

    fun removeValue(key: String) = super.remove(key)

    override val entries: MutableSet<MutableMap.MutableEntry<String, Any?>>
        get() = super.entries

    override fun get(key: String) = super.get(key)

    override fun getOrDefault(key: String, defaultValue: Any?) =
        super.getOrDefault(key, defaultValue)

    override val size: Int
        get() = super.size

    override fun containsKey(key: String): Boolean = super.containsKey(key)

    override val keys: MutableSet<String>
        get() = super.keys

    override val values: MutableCollection<Any?>
        get() = super.values

    override fun put(key: String, value: Any?) = putValue(key, value)

    override fun remove(key: String) = removeValue(key)

    /**
     * All monitors fire before any value is stored, so a monitor that reads this map still sees
     * the old values of every key in from.
     */
    override fun putAll(from: Map<out String, Any?>) {
        from.keys.forEach { key ->
            if (monitors.containsKey(key)) {
                monitors[key]?.invoke(get(key), from[key])
            }
        }
        super.putAll(from)
    }

    override fun remove(key: String, value: Any?) = super.remove(key, value)

}
