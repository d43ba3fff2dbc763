/*
 * Stores kit parameters as a HashMap, translating only the "abParams" entry on write. put sends
 * that key's value, as a string, to the environment's kit config via getAbValue. It falls back to
 * resolveAbKey when there is no config or getAbValue returns null. Every other key is stored
 * unchanged. buildParams and buildPreloadParams return null here and exist for subclasses to fill;
 * the remaining overrides only delegate to HashMap.
 */
package com.bytedance.lynx.hybrid.param

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.lynx.hybrid.HybridEnvironment
import com.bytedance.lynx.hybrid.base.KitView

open class HybridParamMap : HashMap<String, Any>() {

    override fun put(key: String, value: Any) : Any?  {
        MethodCollector.i(19819)
        val res = putWithAbTest(key, value)
        MethodCollector.o(19819)
        return res
    }

     private fun putWithAbTest(key: String, value: Any) : Any?{
        MethodCollector.i(19818)
        val obj : Any
        if (key == "abParams") {
            val hybridKitConfig = HybridEnvironment.getInstance().kitConfig
            // Example: put("abParams", 42) stores getAbValue("42"). With no config, or a null
            // result, it stores resolveAbKey("42"), which by default is the string "42", not the
            // number.
            obj = hybridKitConfig?.getAbValue(value.toString()) ?: resolveAbKey(value.toString())
        } else {
            obj = value
        }
        val res = super.put(key, obj)
        MethodCollector.o(19818)
        return res
    }

    /**
     * Returns null unless a subclass builds the map for the given view.
     */
    open fun buildParams(kitView: KitView): HashMap<String, Any>? {
        MethodCollector.i(19879)
        MethodCollector.o(19879)
        return null
    }

    open fun buildPreloadParams(kitView: KitView, preloadSettingsKeys: String): HashMap<String, Any>? {
        MethodCollector.i(19900)
        MethodCollector.o(19900)
        return null
    }

    override fun remove (key: String, value: Any): Boolean {
        return super.remove(key, value)
    }

    /**
     * The default hands back the key text unchanged, so the stored value is a string.
     */
    open fun resolveAbKey(abKey: String): Any {
        MethodCollector.i(19820)
        MethodCollector.o(19820)
        return abKey
    }

    override fun remove(key: String) : Any?  {
        return super.remove(key)
    }

    override fun containsKey(key: String): Boolean {
        return super.containsKey(key)
    }

    override fun get(key: String): Any? = super.get(key)

    override val entries: MutableSet<MutableMap.MutableEntry<String, Any>>
        get() = super.entries

    override val keys: MutableSet<String>
        get() = super.keys

    override val values: MutableCollection<Any>
        get() = super.values

    override fun getOrDefault(key: String, defaultValue: Any): Any = super.getOrDefault(key, defaultValue)

    override val size: Int
        get() = super.size

    companion object
}
