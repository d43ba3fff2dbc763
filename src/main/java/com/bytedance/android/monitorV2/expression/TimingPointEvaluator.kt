/*
 * Resolves a named timing point to its timestamp within a TimingNamespace. parse stores the name
 * only when params is a non-blank String. resolve then checks that name with getLeafName and looks
 * it up with findPoint, returning null at the first step that yields nothing.
 */
package com.bytedance.android.monitorV2.expression

import com.bytedance.android.monitorV2.rule.TimingNamespace
import com.bytedance.android.monitorV2.metric.ErrorLog
import com.bytedance.frameworks.apm.trace.MethodCollector

class TimingPointEvaluator(params: Any) : Expression<Long?>(params) {
    /**
     * Remains null until parse succeeds, and resolve returns null for as long as it is.
     */
    private var pointName: String? = null

    init {
        MethodCollector.i(26352)
        MethodCollector.o(26352)
    }

    override fun parse(parseError: ErrorLog): Boolean {
        MethodCollector.i(26258)
        val re = if (this.params is String && this.params.isNotBlank()) {
            pointName = this.params
            true
        } else {
            parseError.addError("TimingPoint name is empty or null")
            false
        }
        MethodCollector.o(26258)
        return re
    }

    override fun evaluate(ns: TimingNamespace): Long? {
        MethodCollector.i(26170)
        val long = resolve(ns)
        MethodCollector.o(26170)
        return long
    }

    fun resolve(ns: TimingNamespace): Long? {
        MethodCollector.i(26098)
        val name = pointName ?: kotlin.run {
            MethodCollector.o(26098)
            return null
        }

        // A blank result from getLeafName stops the lookup before findPoint is called.
        if (ns.getLeafName(name).isBlank()) {
            MethodCollector.o(26098)
            return null
        }
        // Null when findPoint returns null for this name.
        val re = ns.findPoint(name)?.timestamp
        MethodCollector.o(26098)
        return re
    }
}
