package com.bytedance.flow.butterfly.framework.base.track

import com.bytedance.flow.butterfly.framework.base.report.infra.ReportContext
import com.bytedance.flow.butterfly.framework.base.report.service.ReportType

open class ReportParams {
    open val basicParams = HashMap<String, Any?>()
    open val eventParams = HashMap<String, Any?>()
    open val pageParams = HashMap<String, Any?>()
    open val stayParams = HashMap<String, Any?>()
    val extraParams = HashMap<String, Any?>()
    /** The page's common params: the same map as basicParams. */
    val params: HashMap<String, Any?> get() = basicParams
    /**
     * Each instance starts with one page stay-time report context.
     */
    val reportTypes: List<ReportContext> = listOf(ReportContext.createContext(ReportType.PageStayTimeReport))

    /**
     * A repeated key keeps its last pair and overwrites any existing entry.
     */
    fun addBasicParams(vararg params: Pair<String, Any?>) = apply {
        basicParams.putAll(mapOf(*params))
    }

    /** A page param: the common ones, where the pages put from_method too. */
    fun addParam(vararg params: Pair<String, Any?>) = addBasicParams(*params)

    fun addStayParams(vararg params: Pair<String, Any?>) = apply {
        stayParams.putAll(mapOf(*params))
    }
}
