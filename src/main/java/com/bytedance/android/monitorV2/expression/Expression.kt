/*
 * Base for rule expressions: parse validates params, builds children and logs into ErrorLog before
 * evaluate reads a TimingNamespace.
 */
package com.bytedance.android.monitorV2.expression

import com.bytedance.android.monitorV2.rule.TimingNamespace
import com.bytedance.android.monitorV2.metric.ErrorLog

abstract class Expression<T>(val params: Any?) {
    /**
     * @param parseError 错误信息容器
     */
    abstract fun parse(parseError: ErrorLog): Boolean
    abstract fun evaluate(ns: TimingNamespace): T?
}
