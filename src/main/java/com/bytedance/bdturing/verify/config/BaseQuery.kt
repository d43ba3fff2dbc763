/*
 * Defines the shared shape of a verification query. Each subclass supplies its query type, path,
 * timeout, action and extra parameters, and buildQuery turns them into a query string. The host
 * activity, language, enabled flag, result code and dialog flags are held here for every query
 * kind.
 */
package com.bytedance.bdturing.verify.config

import android.app.Activity
import com.bytedance.bdturing.query.QueryStringBuilder
import com.bytedance.bdturing.util.ParamWriter

abstract class BaseQuery {
    var activity: Activity? = null
        set

    var language: String = ""

    open var enabled: Boolean = false

    private var preload: Boolean = false
    private var popped: Boolean = false

    abstract fun appendParams(queryBuilder: StringBuilder)
    abstract fun getQueryType(): Int
    abstract fun getPath(): String?
    abstract fun getTimeout(): Int
    abstract fun getAction(): String

    /**
     * The order is fixed: the base builder comes first, then the optional preload flag, and the
     * subclass parameters always come last.
     */
    fun buildQuery(): String {
        val sb = QueryStringBuilder.createQueryBuilder(getQueryType(), getPath(), activity)
        if (preload) {
            ParamWriter.appendParam(sb, "preload", 1)
        }
        appendParams(sb)
        return sb.toString()
    }

    var resultCode: Int = -1

    fun isPopped(): Boolean {
        return popped
    }

    var isDismissible = true
    var isCancelable = true
}
