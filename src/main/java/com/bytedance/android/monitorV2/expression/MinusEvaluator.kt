/*
 * Subtracts one numeric expression from another, building both operands from a two-element JSON
 * array. parse turns each element into a child Expression<Long?>: a Number becomes
 * NumberEvaluator, a String becomes TimingPointEvaluator, and a JSONObject with "method" and
 * "args" becomes a nested minus, duration, add or max expression. Each child is then parsed into
 * the same ErrorLog. evaluate delegates to subtract, which evaluates both children against the
 * given TimingNamespace. parse must have returned true before evaluate is called, because subtract
 * dereferences both operands with !! and would throw NullPointerException otherwise.
 */
package com.bytedance.android.monitorV2.expression

import com.bytedance.android.monitorV2.rule.TimingNamespace
import com.bytedance.android.monitorV2.metric.ErrorLog
import org.json.JSONArray
import org.json.JSONObject

open class MinusEvaluator(params: Any?) :
        Expression<Long?>(params) {
    /**
     * Set only by parse. It stays null when the first element could not be built or when its own
     * parse failed.
     */
    protected var leftOperand: Expression<Long?>? = null
        private set
    protected var rightOperand: Expression<Long?>? = null
        private set

    /**
     * Returns left minus right. A missing left, right or both operands yields -1, -2 or -3,
     * a negative difference yields -999.
     */
    open fun subtract(ns: TimingNamespace): Long? {
        val v: Long? = leftOperand!!.evaluate(ns)
        val v2: Long? = rightOperand!!.evaluate(ns)
        // Works as bit flags: a null left sets 1 and a null right sets 2, so both null gives 3.
        // The value is negated on return, e.g. left null and right 40 returns -1.
        val nullCount = (if (v == null) 1 else 0) or if (v2 == null) 2 else 0
        return if (nullCount != 0) {
            -nullCount.toLong()
        } else {
            val ret = v!! - v2!!
            // A negative difference is folded to -999 instead of being returned. For example, left
            // 120 and right 150 gives -30, which is reported as -999. Equal operands give 0.
            if (ret < 0) {
                -999L
            } else {
                ret
            }
        }
    }

    override fun parse(parseError: ErrorLog): Boolean {
        // Exactly two elements are required. A three-element array, or params that are not a
        // JSONArray, fail here before any operand is built.
        if (params !is JSONArray || params.length() != 2) {
            parseError.addError("Param is not a JSONArray or the size of it is not 2")
            return false
        } else {
            // Any element type not listed falls to the else branch and yields null. That null is
            // later reported as the missing first element.
            leftOperand = params.get(0).let { ex: Any? ->
                when (ex) {
                    null -> {
                        parseError.addError("evaluation is null")
                        null
                    }
                    is Number -> NumberEvaluator(ex)
                    is String -> TimingPointEvaluator(ex)
                    is JSONObject -> {
                        // A missing "method" reads as an empty string through optString. It
                        // therefore passes the rejection check below and is reported as
                        // unsupported.
                        val methodName = ex.optString("method")
                        val args = ex.opt("args")
                        if (args == null) {
                            parseError.addError("`args` is missing, eval: $ex")
                            return@let null
                        }
                        // These method names are rejected before construction because their
                        // results are not numbers that can be subtracted.
                        if (methodName == "ns_query" || methodName == "exist" || methodName == "compare") {
                            parseError.addError("method `$methodName` does not yield a number")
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
                    else -> null
                }?.run {
                    // The child's parse writes its own errors into the same log. A child that
                    // fails to parse is discarded, so the operand ends up null.
                    if (this.parse(parseError)) {
                        this
                    } else {
                        null
                    }
                }
            }
            // Built the same way as the first element. The right operand is parsed even when the
            // left one failed, so errors from both positions are collected in one pass.
            rightOperand = params.get(1).let { ex: Any? ->
                when (ex) {
                    null -> {
                        parseError.addError("evaluation is null")
                        null
                    }
                    is Number -> NumberEvaluator(ex)
                    is String -> TimingPointEvaluator(ex)
                    is JSONObject -> {
                        val methodName = ex.optString("method")
                        val args = ex.opt("args")
                        if (args == null) {
                            parseError.addError("`args` is missing, eval: $ex")
                            return@let null
                        }
                        if (methodName == "ns_query" || methodName == "exist" || methodName == "compare") {
                            parseError.addError("method `$methodName` does not yield a number")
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
                    else -> null
                }?.run {
                    if (this.parse(parseError)) {
                        this
                    } else {
                        null
                    }
                }
            }
            // Only the first missing operand is reported here. When both are missing, only the
            // first-element message is added, although child parses may already have logged more
            // specific errors.
            if (leftOperand == null) {
                parseError.addError("the first element is missing")
                return false
            } else if (rightOperand == null) {
                parseError.addError("the second element is missing")
                return false
            }
        }
        return true
    }

    override fun evaluate(ns: TimingNamespace): Long? {
        return subtract(ns)
    }
}
