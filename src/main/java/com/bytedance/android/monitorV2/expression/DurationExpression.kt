/*
 * Reuses the operands parsed by MinusEvaluator and reads every timing point of the root namespace.
 * Null operands give -1, -2 or -3, as in the add expression.
 */
package com.bytedance.android.monitorV2.expression

import com.bytedance.android.monitorV2.rule.TimingNamespace
import com.bytedance.android.monitorV2.rule.TimingPoint

/**
 * 计算左右两个时间点之间的时长：
 * 若有timing point的值落在两者之间，取遍历中最后一个，结果为左值减去该timing point的值；
 * 否则结果为左值减去右值；结果为负时返回-999。
 */
internal class DurationExpression(params: Any?) : MinusEvaluator(params) {

    override fun subtract(ns: TimingNamespace): Long {
        val points = ns.findNamespaceFromParent(TimingNamespace.rootPath).points
        val minuend = leftOperand!!.evaluate(ns)
        val subtractor = rightOperand!!.evaluate(ns)
        var selected: TimingPoint? = null
        var errMask = 0
        if (minuend == null) {
            errMask = errMask or 1
        }
        if (subtractor == null) {
            errMask = errMask or (1 shl 1)
        }
        return if (errMask != 0) {
            -errMask.toLong()
        } else {
            // Both bounds are strict, and the last match in map iteration order wins. With minuend
            // 500, subtractor 100 and points 200 then 300, the result is 500-300=200; with no
            // match it would be 400.
            for ((_, tp) in points) {
                if(minuend!! > tp.timestamp){
                    if(subtractor!! < tp.timestamp){
                        selected = tp
                    }
                }
            }
            val num = (if(selected!=null) minuend!!-selected.timestamp else minuend!!-subtractor!!)
            if(num<0) -999 else num
        }
    }

    override fun evaluate(ns: TimingNamespace): Long {
        return subtract(ns)
    }
}
