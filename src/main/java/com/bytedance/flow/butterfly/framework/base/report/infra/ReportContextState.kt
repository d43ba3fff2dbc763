/*
 * Read side of a report context: typed and map access to its values, plus its CheckStrategy,
 * allowed and blocked key sets, and ReportType.
 */
package com.bytedance.flow.butterfly.framework.base.report.infra

import com.bytedance.flow.butterfly.framework.base.report.service.ReportType

interface ReportContextState {

    fun <V : Any?> getValue(key: String): V?

    fun asMap(): Map<String, Any?>

    fun getCheckStrategy(): CheckStrategy

    fun getAllowedKeys(): Set<String>

    fun getBlockedKeys(): Set<String>

    fun getReportType(): ReportType
}
