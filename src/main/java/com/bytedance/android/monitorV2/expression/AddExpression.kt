/*
 * Builds and evaluates a sum of two timing values. parse reads a two-element JSON array and turns
 * each element into a child expression: a timing-point name, a literal number, or a nested
 * duration, add, minus or max object. It parses those children recursively and logs every problem
 * into the shared ErrorLog. evaluate then adds the two child results against a TimingNamespace and
 * encodes missing operands and negative sums as small negative numbers. parse must have returned
 * true before evaluate is called, because evaluation dereferences both operands without a check.
 */
package com.bytedance.android.monitorV2.expression

import com.bytedance.android.monitorV2.rule.TimingNamespace
import com.bytedance.android.monitorV2.metric.ErrorLog
import org.json.JSONArray
import org.json.JSONObject

internal class AddExpression(params: Any?) : Expression<Long>(params) {
    private var left: Expression<Long>? = null
    private var right: Expression<Long>? = null

    /**
     * Error codes work as a bit mask: bit 0 marks a null left result and bit 1 a null right
     * result, and the mask is returned negated. So a null left gives -1, a null right gives -2 and
     * both null give -3. A valid but negative sum, such as 3 + (-10), becomes -4.
     */
    fun addValues(ns: TimingNamespace): Long {
        val left = left!!.evaluate(ns)
        val right = right!!.evaluate(ns)

        var errMask = 0
        if (left == null) {
            errMask = errMask or 1
        }
        if (right == null) {
            errMask = errMask or (1 shl 1)
        }
        return if (errMask != 0) {
            -errMask.toLong()
        } else {
            val value = left!! + right!!
            // Long overflow on two large positive operands also wraps below zero, so it too
            // reports -4.
            if (value < 0) -(1 shl 2).toLong() else value
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun parse(parseError: ErrorLog): Boolean {
        if (params is JSONArray && params.length() == 2) {
            val anyLeft: Any? = params[0] ?: Placeholder
            // The child is built from the element's JSON type and is kept only if its own parse
            // succeeds. A failed child parse leaves left null, and that is reported only after the
            // right side has been processed, so errors from both sides are logged. Other JSON
            // types, such as booleans or arrays, give null with no log entry of their own; the
            // missing-element message below covers them.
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
                            parseError.addError("method `$method` is not support as an add operand")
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

            val anyRight: Any? = params[1] ?: Placeholder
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
                            parseError.addError("method `$method` is not support as an add operand")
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
            if (right?.parse(parseError) == false) {
                right = null
            }
            if (left == null) {
                parseError.addError("the first element is missing")
                return false
            }
            if (right == null) {
                parseError.addError("the second element is missing")
                return false
            }
            return true
        }
        parseError.addError("Param is not a JSONArray or the size of it is not 2")
        return false
    }

    override fun evaluate(ns: TimingNamespace): Long {
        return addValues(ns)
    }


}
