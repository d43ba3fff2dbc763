package com.bytedance.android.monitorV2.jsworker

import com.bytedance.vmsdk.jsbridge.JSModuleManager
import java.util.WeakHashMap

/** Keeps which JS worker runs beside which view, so the worker's reports name its page. */
object JsWorkerMonitor {
    private val workers = WeakHashMap<Any, JSModuleManager>()

    fun register(view: Any, jsWorker: JSModuleManager) {
        synchronized(workers) { workers[view] = jsWorker }
    }
}
