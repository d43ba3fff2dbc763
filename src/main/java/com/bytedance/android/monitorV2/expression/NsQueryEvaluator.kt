/*
 * Resolves a timing namespace and returns the name of the point in it closest to a computed
 * position. parse reads a JSONObject with "ns" (the namespace name), "at" (a numeric expression
 * built the same way as MinusEvaluator's operands) and "recursive". query picks the namespace,
 * evaluates "at" to a position, calls findClosestPoint and returns that point's qualifiedName.
 * When a step yields nothing, query returns a fixed marker string instead. On every exit path,
 * each method closes its MethodCollector.i call with an o call carrying the same number.
 */
package com.bytedance.android.monitorV2.expression

import com.bytedance.android.monitorV2.rule.TimingNamespace
import com.bytedance.android.monitorV2.metric.ErrorLog
import com.bytedance.frameworks.apm.trace.MethodCollector
import org.json.JSONObject

class NsQueryEvaluator(params: Any?) : Expression<String?>(params) {
    /**
     * A blank value means query uses the caller's parent namespace instead of a named lookup.
     */
    private var namespaceName: String = ""
    private var target: Expression<Long?>? = null
    private var recursive: Boolean = false
    override fun parse(parseError: ErrorLog): Boolean {
        MethodCollector.i(26264)
        if (params !is JSONObject) {
            MethodCollector.o(26264)
            return false
        }
        // Defaults to an empty string when "ns" is absent, which selects the parent namespace in
        // query.
        namespaceName = params.optString("ns", "")
        // An absent "at" gives null here. That logs "evaluation is null" and then the
        // missing-field error further down.
        target = params.opt("at").let {
            when (it) {
                null -> {
                    parseError.addError("evaluation is null")
                    null
                }
                is Number -> NumberEvaluator(it)
                is String -> TimingPointEvaluator(it)
                is JSONObject -> {
                    val methodName = it.optString("method")
                    val args = it.opt("args")
                    if (args == null) {
                        parseError.addError("`args` is missing, eval: $it")
                        return@let null
                    }

                    // These methods are rejected because they cannot supply a position to search
                    // from.
                    if (methodName == "ns_query" || methodName == "exist" || methodName == "compare") {
                        parseError.addError("method `$methodName` does not yield a position, eval: $it")
                        return@let null
                    }

                    val ret: Expression<Long?>? = when (methodName) {
                        "minus" -> MinusEvaluator(args)
                        "duration" -> DurationExpression(args)
                        "add" -> AddExpression(args)
                        "max" -> MaxExpression(args)
                        else -> null
                    } as Expression<Long?>?
                    if (ret == null) {
                        parseError.addError("method `$methodName` is not support")
                    }
                    ret
                }
                else -> {
                    null
                }
            }?.run {
                // A child that fails its own parse is dropped, leaving target null so that parse
                // returns false.
                if (this.parse(parseError)) {
                    this
                } else {
                    null
                }
            }
        }
        // Read even when target could not be built, but parse still returns false in that case.
        recursive = params.optBoolean("recursive", false)
        return if (target == null) {
            parseError.addError("`at` field is missing in metric")
            MethodCollector.o(26264)
            false
        } else {
            MethodCollector.o(26264)
            true
        }
    }

    override fun evaluate(ns: TimingNamespace): String {
        MethodCollector.i(26174)
        val str = query(ns)
        MethodCollector.o(26174)
        return str
    }

    fun query(ns: TimingNamespace): String {
        MethodCollector.i(26093)
        // A blank name uses ns.parent directly. Otherwise the namespace is looked up through
        // findNamespaceFromParent, with false as the second argument.
        val namespace = if (namespaceName.isBlank()) {
            ns.parent
        } else {
            ns.findNamespaceFromParent(namespaceName, false)
        }
        // When the chosen namespace equals defaultNamespace(), no point search happens and a fixed
        // marker is returned.
        if (namespace == TimingNamespace.defaultNamespace()) {
            MethodCollector.o(26093)
            return "NNE"
        }

        val evaluator = target
        if (evaluator == null) {
            MethodCollector.o(26093)
            return "QNE"
        }
        // The position is evaluated in the caller's namespace ns, not in the resolved one. Timing
        // point names inside "at" are therefore looked up from where the query runs.
        val pointPos = evaluator.evaluate(ns)
        if (pointPos == null) {
            MethodCollector.o(26093)
            return "-1"
        }

        // The recursive flag from parse is passed through unchanged. A null result returns its own
        // marker, so each failing step maps to a distinct string.
        return namespace.findClosestPoint(pointPos, recursive)?.let {
            MethodCollector.o(26093)
            return it.qualifiedName
        } ?: run {
            MethodCollector.o(26093)
            return "NPNE"
        }
    }
}
