package com.bytedance.android.monitorV2

import com.bytedance.android.monitorV2.rule.TimingNamespace
import java.util.concurrent.ConcurrentHashMap

/** The timing trees of the monitor, one root a container session. */
object CommandHandler {
    private val namespaces = ConcurrentHashMap<String, TimingNamespace>()

    fun getTimingNamespace(namespace: String): TimingNamespace =
        namespaces.getOrPut(namespace) { TimingNamespace(namespace) }
}
