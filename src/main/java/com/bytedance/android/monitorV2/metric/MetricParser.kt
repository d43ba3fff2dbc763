package com.bytedance.android.monitorV2.metric

import com.bytedance.android.monitorV2.expression.AddExpression
import com.bytedance.android.monitorV2.expression.CompareExpression
import com.bytedance.android.monitorV2.expression.DurationExpression
import com.bytedance.android.monitorV2.expression.ExistsExpression
import com.bytedance.android.monitorV2.expression.Expression
import com.bytedance.android.monitorV2.expression.MaxExpression
import com.bytedance.android.monitorV2.expression.MinusEvaluator
import com.bytedance.android.monitorV2.expression.NsQueryEvaluator
import org.json.JSONObject

/**
 * Reads a metric config (DefaultMetricConfig's form): its "name" is the collector's category, the
 * config it "extends" its configName (so one that extends "default" also collects the built-in
 * metrics), "attributes" the namespace attributes it copies, and each of "metrics" a name with the
 * expression ("eval": a method and its args) that computes it. A metric whose expression does not
 * parse is kept without one, and the reason goes into the collector's errors.
 */
object MetricParser {

    fun parse(config: String): MetricCollector {
        val collector = MetricCollector()
        val json = JSONObject(config)
        collector.category = json.optString("name")
        collector.configName = json.optString("extends")
        json.optJSONArray("attributes")?.let { attributes ->
            for (i in 0 until attributes.length()) {
                attributes.optString(i).takeIf { it.isNotBlank() }?.let { collector.keys.add(it) }
            }
        }
        val metrics = json.optJSONArray("metrics") ?: return collector
        for (i in 0 until metrics.length()) {
            val metric = metrics.optJSONObject(i) ?: continue
            val name = metric.optString("name").takeIf { it.isNotBlank() } ?: continue
            collector.evaluators[name] = expression(metric.optJSONObject("eval"), collector.errors)
        }
        return collector
    }

    private fun expression(eval: JSONObject?, errors: ErrorLog): Expression<*>? {
        if (eval == null) {
            errors.addError("evaluation is null")
            return null
        }
        val method = eval.optString("method")
        val args = eval.opt("args")
        if (args == null) {
            errors.addError("`args` is missing, eval: $eval")
            return null
        }
        val expression: Expression<*> = when (method) {
            "minus" -> MinusEvaluator(args)
            "duration" -> DurationExpression(args)
            "ns_query" -> NsQueryEvaluator(args)
            "exist" -> ExistsExpression(args)
            "add" -> AddExpression(args)
            "max" -> MaxExpression(args)
            "compare" -> CompareExpression(args)
            else -> {
                errors.addError("method `$method` is not support")
                return null
            }
        }
        return expression.takeIf { it.parse(errors) }
    }
}
