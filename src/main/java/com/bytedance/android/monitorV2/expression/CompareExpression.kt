/*
 * Evaluates a binary comparison of two timing values and returns its outcome as the string "true"
 * or "false". parse expects a three-element JSON array of the form [left, operator, right]. The
 * outer elements become Long-valued child expressions, built the same way as add operands, and the
 * middle one must be one of five relational operators. evaluate computes both sides against a
 * TimingNamespace and reports failures as strings such as "-1" instead of throwing, because the
 * operands are read with safe calls.
 */
package com.bytedance.android.monitorV2.expression

import com.bytedance.android.monitorV2.rule.TimingNamespace
import com.bytedance.android.monitorV2.metric.ErrorLog
import org.json.JSONArray
import org.json.JSONObject

internal class CompareExpression(params: Any?) : Expression<String>(params) {
    private var left: Expression<Long>? = null
    private var right: Expression<Long>? = null
    private var operator: String? = null

    /**
     * These are the accepted operator spellings; parse rejects anything else, so after a
     * successful parse compareLongs only meets these.
     */
    private val operators = setOf(
        ">",
        "<",
        "==",
        "<="
        ,
        ">="
    )

    /**
     * Returns "ONS" for any operator outside the five handled cases, including the empty string
     * passed in when operator is null.
     */
    private fun compareLongs(left: Long, right: Long, operator: String): String {
        return when (operator) {
            ">" -> {
                (left > right).toString()
            }
            "<" -> {
                (left < right).toString()
            }
            ">=" -> {
                (left >= right).toString()
            }
            "<=" -> {
                (left <= right).toString()
            }
            "==" -> {
                (left == right).toString()
            }
            else -> "ONS"
        }
    }

    /**
     * Bit 0 flags a null left value and bit 1 a null right value, giving "-1", "-2" or "-3". If
     * parse has not run, both operands are null and the result is "-3". Otherwise, for example,
     * left 120 and right 80 with ">=" yields "true".
     */
    fun evaluateToString(ns: TimingNamespace): String {
        val rawLeft = left?.evaluate(ns)
        val rawRight = right?.evaluate(ns)
        var errMask = 0
        if (rawLeft == null) {
            errMask = errMask or 1
        }
        if (rawRight == null) {
            errMask = errMask or (1 shl 1)
        }
        return if (errMask != 0) {
            "-$errMask"
        } else {
            compareLongs(rawLeft!!,rawRight!!,operator?:"")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun parse(parseError: ErrorLog): Boolean {
        if (params is JSONArray && params.length() == 3) {
            val anyLeft: Any? = params[0] ?: Placeholder
            // A missing middle element falls back to the empty string, which is then treated as an
            // absent operator.
            val anyOp:String = params.optString(1,"")
            left = (when (anyLeft) {
                Placeholder -> {
                    parseError.addError("evaluation is null")
                    null
                }
                is String -> TimingPointEvaluator(anyLeft)
                is Number -> NumberEvaluator(anyLeft)
                is JSONObject -> {
                    val method = anyLeft.optString("method")
                    val args = anyLeft.opt("args")
                    if (args == null) {
                        parseError.addError("`args` is missing, eval: $anyLeft")
                        null
                    } else when (method) {
                        "duration" -> DurationExpression(args)
                        "add" -> AddExpression(args)
                        "minus" -> MinusEvaluator(args)
                        "max" -> MaxExpression(args)
                        "ns_query", "exist", "compare" -> {
                            parseError.addError("method `$method` is not support as an operand")
                            null
                        }
                        else -> {
                            parseError.addError("method `$method` is not support")
                            null
                        }
                    }
                }
                else -> null
            } as Expression<Long>?)?.takeIf { it.parse(parseError) }
            // Blank text is stored as null so that the missing-operator check below fires.
            operator = anyOp.takeIf { it.isNotBlank() }
            val anyRight: Any? = params[2] ?: Placeholder
            right = (when (anyRight) {
                Placeholder -> {
                    parseError.addError("evaluation is null")
                    null
                }
                is String -> TimingPointEvaluator(anyRight)
                is Number -> NumberEvaluator(anyRight)
                is JSONObject -> {
                    val method = anyRight.optString("method")
                    val args = anyRight.opt("args")
                    if (args == null) {
                        parseError.addError("`args` is missing, eval: $anyRight")
                        null
                    } else when (method) {
                        "duration" -> DurationExpression(args)
                        "add" -> AddExpression(args)
                        "minus" -> MinusEvaluator(args)
                        "max" -> MaxExpression(args)
                        "ns_query", "exist", "compare" -> {
                            parseError.addError("method `$method` is not support as an operand")
                            null
                        }
                        else -> {
                            parseError.addError("method `$method` is not support")
                            null
                        }
                    }
                }
                else -> null
            } as Expression<Long>?)

            // Unlike left, right is assigned first and only dropped once its parse fails; the
            // outcome is the same rule of null on failure.
            if (right?.parse(parseError) == false) {
                right = null
            }
            // The checks run in this order: operator present, operator allowed, then left, then
            // right. Only the first failing check is logged here, although child parse errors were
            // already recorded above.
            if(operator.isNullOrBlank()){
                parseError.addError("`op` is missing or invalid")
                return  false
            }

            if (!operators.contains(operator.toString())){
                parseError.addError("`$operator` is not supported")
                return  false
            }

            if (left == null) {
                parseError.addError("`left` is missing or invalid")
                return false
            }
            if (right == null) {
                parseError.addError("`right` is missing or invalid")
                return false
            }

            return true
        }
        parseError.addError("Param is not a JSONArray or the size of it is not 2")
        return false
    }

    override fun evaluate(ns: TimingNamespace): String {
        return evaluateToString(ns)
    }

}
