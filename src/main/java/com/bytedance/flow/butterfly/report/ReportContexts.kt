/*
 * Runs a callback on the ReportContextState entries held in the stay-time params of the activity
 * behind a context: either the first entry of one report type, or every entry matching a set of
 * types.
 */
package com.bytedance.flow.butterfly.report

import android.content.Context
import com.bytedance.flow.butterfly.extensions.findActivity
import com.bytedance.flow.butterfly.framework.base.report.infra.ReportContextState
import com.bytedance.flow.butterfly.framework.base.report.service.ReportType
import com.bytedance.flow.butterfly.framework.base.track.PageTrackDelegate

internal fun Context.invokeForReportType(reportType: ReportType, block: (ReportContextState) -> Unit) {
    val trackActivity = findActivity() ?: return
    if (trackActivity !is PageTrackDelegate) {
        return
    }
    trackActivity.getStayTimeParams().reportTypes.firstOrNull {
        it is ReportContextState && it.getReportType() == reportType
    }?.let {
        block(it as ReportContextState)
    }
}

internal fun Context.withReportContextProviders(reportTypes: Array<ReportType>, block: (ReportContextState) -> Unit) {
    val trackActivity = findActivity() ?: return
    if (trackActivity !is PageTrackDelegate) {
        return
    }
    trackActivity.getStayTimeParams().reportTypes.filter {
        // An empty reportTypes array matches every ReportContextState entry, so callers can pass
        // no types to visit them all.
        it is ReportContextState && (reportTypes.contains(it.getReportType()) || reportTypes.isEmpty())
    }.filterIsInstance<ReportContextState>().forEach {
        block(it)
    }
}
