/*
 * Computes the largest of any number of Long-valued child expressions. parse turns each element of
 * a JSON array into a timing-point lookup, a literal, or a nested duration, add, minus or max
 * expression, and stops at the first bad element. evaluate returns the greatest non-null child
 * result.
 */
package com.bytedance.android.monitorV2.expression

import com.bytedance.android.monitorV2.rule.TimingNamespace
import com.bytedance.android.monitorV2.metric.ErrorLog
import org.json.JSONArray
import org.json.JSONObject

internal class MaxExpression(params: Any?) : Expression<Long>(params) {
    private var operands: MutableList<Expression<Long>?>? = null

    fun evaluateMax(ns: TimingNamespace): Long? {
        // If there is no list, because parse was not run or params was not an array, the result is
        // -1.
        val operands = operands ?: return -1

        var errMask = 0
        for ((index, operand) in operands.withIndex()) {
            if (operand == null) {
                // Bit index+2 marks a null operand at that index, so a null at index 1 returns -(1
                // shl 3) = -8.
                errMask = errMask or (1 shl (index + 2))
            }
        }
        if (errMask != 0) {
            return -errMask.toLong()
        }

        // Null child results are skipped, and an empty array or all-null results yield null. For
        // example, results 40, null and 75 give 75.
        var maxExpr: Long? = null
        for (operand in operands) {
            val v = operand?.evaluate(ns)
            if (v != null && (maxExpr == null || v > maxExpr)) {
                maxExpr = v
            }
        }
        return maxExpr
    }

    @Suppress("UNCHECKED_CAST")
    override fun parse(parseError: ErrorLog): Boolean {
        // Non-array params fail without any ErrorLog entry.
        if (params !is JSONArray) {
            return false
        }
        operands = ArrayList()
        val exprCount = params.length()
        // Runs once per array element with i as its index. The return false statements inside
        // leave parse itself, because repeat is inline.
        repeat((0 until exprCount).count()) { i ->
            val anyOperand: Any? = params.opt(i) ?: Placeholder
            val operand: Expression<Long>? = (when(anyOperand){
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
                        return false
                    }

                    when (method) {
                        "duration" -> DurationExpression(args)
                        "add" -> AddExpression(args)
                        "minus" -> MinusEvaluator(args)
                        "max" -> MaxExpression(args)
                        "ns_query", "exist", "compare" -> {
                            parseError.addError("method `$method` is not support as a max operand")
                            return false
                        }
                        else -> {
                            parseError.addError("method `$method` is not support")
                            return false
                        }
                    }
                }
                else -> {null}
            } as Expression<Long>?)?.takeIf { it.parse(parseError) }
            // A failed element stops parsing, and operands keeps the children added before it.
            if(operand == null) {
                return false
            }
            operand.parse(parseError)

            operands?.add(operand)
        }
        return true
    }

    override fun evaluate(ns: TimingNamespace): Long? {
        return evaluateMax(ns)
    }
}
