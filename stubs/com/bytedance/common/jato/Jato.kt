// Stand-in for the Jato runtime-tuning SDK (com.bytedance.common.jato; outside code, no registry serves it). Its
// work is on the device's VM, CPU and GPU, which are not rebuilt: init keeps the debug callback, and each tuning
// call only tells the callback (in a debuggable build) that it had nothing to tune.
package com.bytedance.common.jato

import android.content.Context
import java.util.concurrent.ExecutorService

object Jato {
    @Volatile
    private var callback: c_2? = null

    @Volatile
    private var debuggable = false

    @JvmStatic
    fun init(context: Context, debuggable: Boolean, callback: c_2?, executor: ExecutorService?) {
        this.debuggable = debuggable
        this.callback = callback
    }

    private fun skipped(operation: String) {
        if (debuggable) callback?.a("$operation: no device VM to tune")
    }

    @JvmStatic
    fun shrinkVM() = skipped("shrinkVM")

    @JvmStatic
    fun preloadCpusetInfo() = skipped("preloadCpusetInfo")

    @JvmStatic
    fun tryCpuBoost(durationMs: Long) = skipped("tryCpuBoost $durationMs")

    @JvmStatic
    fun tryGpuBoost(durationMs: Long) = skipped("tryGpuBoost $durationMs")

    @JvmStatic
    fun initScheduler(priority: Int) = skipped("initScheduler $priority")

    @JvmStatic
    fun boostRenderThread(context: Context, priority: Int, executor: ExecutorService?) = skipped("boostRenderThread $priority")

    @JvmStatic
    fun requestBlockGc(durationMs: Long) = skipped("requestBlockGc $durationMs")
}
