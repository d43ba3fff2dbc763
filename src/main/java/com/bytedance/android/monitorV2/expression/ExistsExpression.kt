/*
 * Reports as "true" or "false" whether a timing value can be resolved. parse accepts only a
 * non-blank string and turns it into a timing-point lookup. evaluate runs that lookup against a
 * TimingNamespace and tests its result for null.
 */
package com.bytedance.android.monitorV2.expression

import com.bytedance.android.monitorV2.rule.TimingNamespace
import com.bytedance.android.monitorV2.metric.ErrorLog
import org.json.JSONObject

internal class ExistsExpression(params: Any?) : Expression<String>(params) {
    private var operand: Expression<Long>? = null

    /**
     * A null operand, whether from a failed parse or from no parse at all, counts as absent.
     */
    fun evaluateExists(ns: TimingNamespace): String {
        return if(operand?.evaluate(ns)!=null) {
            "true"
        }else{
            "false"
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun parse(parseError: ErrorLog): Boolean {
        // params is known to be a non-blank String here, so the operand becomes a
        // TimingPointEvaluator.
        if(params is String && !params.isBlank()){
            val anyOperand: Any? = params ?: Placeholder
            operand = (when(anyOperand){
                Placeholder -> {
                    parseError.addError("evaluation is null")
                    null
                }
                is String -> TimingPointEvaluator(anyOperand)
                is Number -> NumberEvaluator(anyOperand)
                is JSONObject -> {
                    val method = anyOperand.optString("method")
                    val args = anyOperand.opt("args")

                    if (args == null) {
                        parseError.addError("`args` is missing, eval: $anyOperand")
                        null
                    } else when (method) {
                        "duration" -> DurationExpression(args)
                        "add" -> AddExpression(args)
                        "minus" -> MinusEvaluator(args)
                        "max" -> MaxExpression(args)
                        "ns_query" -> NsQueryEvaluator(args)
                        "exist" -> ExistsExpression(args)
                        "compare" -> CompareExpression(args)
                        else -> {
                            parseError.addError("method `$method` is not support")
                            null
                        }
                    }
                }
                else -> {null}
            } as Expression<Long>?)
            // A failed operand parse clears operand, yet parse still returns true; evaluation then
            // always yields "false".
            operand = operand?.takeIf { it.parse(parseError) }
            return  true
        }else{
            // Blank strings and all non-string params, including JSON objects, are rejected here.
            parseError.addError("Bad format, expect string type")
            return false
        }
    }

    override fun evaluate(ns: TimingNamespace): String {
        return evaluateExists(ns)
    }
}
