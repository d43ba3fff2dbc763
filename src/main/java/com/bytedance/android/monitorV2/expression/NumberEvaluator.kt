/*
 * Wraps a JSON number as a constant expression. parse only checks the type, and evaluate ignores
 * the namespace it is given.
 */
package com.bytedance.android.monitorV2.expression

import com.bytedance.android.monitorV2.rule.TimingNamespace
import com.bytedance.android.monitorV2.metric.ErrorLog
import com.bytedance.frameworks.apm.trace.MethodCollector

class NumberEvaluator(params: Any) : Expression<Long?>(params) {
    init {
        MethodCollector.i(26356)
        MethodCollector.o(26356)
    }

    override fun parse(parseError: ErrorLog): Boolean {
        MethodCollector.i(26260)
        // A non-number fails here without adding anything to the error log.
        val re = params is Number
        MethodCollector.o(26260)
        return re

    }

    override fun evaluate(ns: TimingNamespace): Long? {
        MethodCollector.i(26193)
        val long = resolve(ns)
        MethodCollector.o(26193)
        return long
    }

    fun resolve(ns: TimingNamespace): Long? {
        MethodCollector.i(26095)
        // toLong truncates fractional values toward zero, e.g. 1500.9 becomes 1500. Params that
        // are not a Number give null.
        val result = if (params is Number) {
            params.toLong()
        } else {
            null
        }
        MethodCollector.o(26095)
        return result
    }
}
