/*
 * Singleton that links Android memory callbacks to Fresco-style trimmable caches. Objects
 * registered through the MemoryTrimmableRegistry methods are kept in a concurrent set; onLowMemory
 * and onTrimMemory first report an event to MonitorReporter, then map the system signal to a
 * MemoryTrimType and pass it to every registered trimmable. Only trimmables registered before a
 * callback arrives are trimmed by it.
 */
package com.bytedance.flow.butterfly.imageviewer

import android.content.ComponentCallbacks2
import android.content.res.Configuration

import com.bytedance.framwork.core.monitor.MonitorReporter
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.facebook.common.memory.MemoryTrimmable
import com.facebook.common.memory.MemoryTrimmableRegistry
import com.facebook.common.memory.MemoryTrimType

import java.util.concurrent.CopyOnWriteArraySet

import org.json.JSONObject

/**
 * 图片内存管理
 */
class ImageMemoryMonitor : ComponentCallbacks2, MemoryTrimmableRegistry {

    companion object {

        /**
         * lazy uses synchronized initialization by default, so concurrent getInstance calls share
         * one instance.
         */
        private val instanceLazy = lazy {
            ImageMemoryMonitor()
        }

        fun getInstance() = instanceLazy.value
    }

    /**
     * Copy-on-write iteration lets trimMemory run while other threads register or unregister;
     * adding the same trimmable twice keeps one entry.
     */
    private val trimmables: MutableSet<MemoryTrimmable> by lazy {
        CopyOnWriteArraySet<MemoryTrimmable>()
    }

    init {
        MethodCollector.i(4797)
        MethodCollector.o(4797)
    }

    /**
     * 调用注册的Fresco内存缓存管理器进行回收内存
     */
    fun trimMemory(type: MemoryTrimType) {
        MethodCollector.i(4900)
        trimmables.forEach {
            it.trim(type)
        }
        MethodCollector.o(4900)
    }

    override fun registerMemoryTrimmable(trimmable: MemoryTrimmable?) {
        MethodCollector.i(4890)
        // Null trimmables are ignored rather than stored.
        trimmable?.let {
            trimmables.add(it)
        }
        MethodCollector.o(4890)
    }

    override fun unregisterMemoryTrimmable(trimmable: MemoryTrimmable?) {
        trimmable?.let { trimmables.remove(it) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        MethodCollector.i(5003)
        MethodCollector.o(5003)
    }

    override fun onLowMemory() {
        MethodCollector.i(4944)
        // Low memory is treated as critical while in the foreground, the strongest trim type used
        // here.
        MonitorReporter.report("low_memory", null)
        trimMemory(MemoryTrimType.OnSystemMemoryCriticallyLowWhileAppInForeground)
        MethodCollector.o(4944)
    }

    override fun onTrimMemory(level: Int) {
        MethodCollector.i(5075)
        val extra = JSONObject()
        extra.put("level", level)
        MonitorReporter.report("trim_memory", extra)
        trimMemory(
            if (level > ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                MemoryTrimType.OnSystemLowMemoryWhileAppInBackground
            } else {
                MemoryTrimType.OnSystemLowMemoryWhileAppInForeground
            }
        )
        MethodCollector.o(5075)
    }
}
