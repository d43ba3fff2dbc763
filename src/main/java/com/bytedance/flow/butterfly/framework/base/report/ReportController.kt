/*
 * Component contract for report tracking per activity: it gives the current activity, checks
 * whether an activity is tracked or holds given ReportTypes, and runs a block against the
 * ReportContextState of an activity's report.
 */
package com.bytedance.flow.butterfly.framework.base.report

import android.app.Activity
import com.bytedance.flow.butterfly.component.Component
import com.bytedance.flow.butterfly.framework.base.report.infra.ReportContextState
import com.bytedance.flow.butterfly.framework.base.report.service.ReportType

interface ReportController: Component {
    fun getCurrentActivity(): Activity?

    fun containsReportTypes(activity: Activity, startTypes: List<ReportType>): Boolean
    fun isActivityTracked(activity: Activity): Boolean

    fun reportWithContext(
        activity: Activity,
        reportType: ReportType, block: (ReportContextState) -> Unit
    )

    fun getInterval(function: Long): Long
}
