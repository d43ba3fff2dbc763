/*
 * Turns a timing namespace into one JSON object: named expressions are evaluated, listed keys are
 * copied as attributes, and for configName "default" the built-in metrics are merged in. Each
 * entry's failure is reported and skipped.
 */
package com.bytedance.android.monitorV2.metric

import com.bytedance.android.monitorV2.support.JsonUtils
import com.bytedance.android.monitorV2.rule.TimingNamespace
import com.bytedance.android.monitorV2.expression.Expression
import com.bytedance.android.monitorV2.support.ErrorReporter
import org.json.JSONObject

class MetricCollector {
    /**
     * A null entry yields null, which putOpt skips, so that name is absent.
     */
    internal val evaluators: MutableMap<String, Expression<*>?> = mutableMapOf()
    internal val keys: MutableList<String> = mutableListOf()
    val errors = ErrorLog()
    var category = ""
    var configName = ""
    fun collect(ns: TimingNamespace, collect_params: Boolean = false): JSONObject {
        val ret = JSONObject()
        for (name in evaluators.keys) {
            try {
                val returnVal = evaluators[name]?.evaluate(ns)
                // With collect_params each name maps to {return, params} rather than the bare
                // value.
                if (collect_params) {
                    val extra = JSONObject()
                    extra.putOpt("return", returnVal)
                    extra.putOpt("params", evaluators[name]?.params)
                    ret.putOpt(name, extra)
                } else {
                    ret.putOpt(name, returnVal)
                }
            } catch (e: Throwable) {
                ErrorReporter.reportException(e)
            }
        }
        // Keys run after expressions, so a non-null attribute replaces an expression result of the
        // same name.
        for (key in keys) {
            try {
                ret.putOpt(key, ns.getAttribute(key))
            } catch (e: Throwable) {
                ErrorReporter.reportException(e)
            }
        }
        if (configName.isNotBlank() && configName == "default") {
            // the built-in default metrics are added to the result
            JsonUtils.merge(ret, MetricParser.parse(DefaultMetricConfig.getDefaultConfig()).collect(ns))
        }
        return ret
    }

    /**
     * Collect exceptions go to ErrorReporter, not here.
     */
    fun hasErrors(): Boolean {
        return errors.getItems().isNotEmpty()
    }
}
