/*
 * Records end-to-end timing points into monitor timing namespaces, but only when the
 * spark_enable_e2e_tracing value in GlobalConfig is true; otherwise every method returns null.
 * startTrace and endTrace chain three steps: look up a namespace by name, open a
 * whitespace-trimmed path within it, then add a start or end point.
 */
package com.bytedance.lynx.hybrid.utils

import com.bytedance.android.monitorV2.CommandHandler
import com.bytedance.android.monitorV2.rule.TimingNamespace

object E2eTracer {
    private val e2eTracingEnabled: Boolean

    init {
        // Read once, when the object first initializes. A missing value, a non-Boolean value or a
        // throwing lookup leaves tracing off.
        e2eTracingEnabled = runCatching {
            GlobalConfig.getValue("spark_enable_e2e_tracing") as? Boolean
        }.getOrNull() ?: false
    }

    @JvmStatic
    fun addPoint(timingNS: TimingNamespace, pointName: String, description: String): TimingNamespace? {
        return if (e2eTracingEnabled) timingNS.addPoint(pointName, description) else null
    }

    @JvmStatic
    fun openNamespace(timingNS: TimingNamespace, nsPath: String?, fromParent: Boolean): TimingNamespace? {
        return if (e2eTracingEnabled) timingNS.findNamespaceFromParent(nsPath?.trim(), fromParent) else null
    }

    @JvmStatic
    fun createTimingNamespace(namespace: String?): TimingNamespace? {
        return if (e2eTracingEnabled) namespace?.let { CommandHandler.getTimingNamespace(it) } else null
    }

    @JvmStatic
    fun startTrace(
        namespace: String?,
        nsPath: String,
        fromParent: Boolean = true,
        description: String = ""
    ): TimingNamespace? {
        val timingNs = createTimingNamespace(namespace)
        return timingNs?.let { openNamespace(it, nsPath, fromParent) }
            ?.let { addPoint(it, "start", description) }
    }

    @JvmStatic
    fun endTrace(
        namespace: String?,
        nsPath: String,
        fromParent: Boolean = true,
        description: String = ""
    ): TimingNamespace? {
        val timingNs = createTimingNamespace(namespace)
        return timingNs?.let { openNamespace(it, nsPath, fromParent) }
        ?.let { addPoint(it, "end", description) }
    }
}
