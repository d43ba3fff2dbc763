/*
 * Supplies the report framework with the current top activity, foreground intervals from a
 * background-time tracker, and access to per-activity report contexts. Constructing it registers
 * the stay-time reporter and adds a StudyTeaLogReporter.
 */
package com.bytedance.flow.butterfly.report

import android.app.Activity
import com.bytedance.flow.butterfly.framework.base.report.infra.ReportContextState
import com.bytedance.flow.butterfly.framework.base.report.service.ReportType
import com.bytedance.flow.butterfly.framework.base.report.staytime.PageStayTimeReporter
import com.bytedance.flow.butterfly.framework.base.report.staytime.timer.BackgroundTimeTracker
import com.bytedance.flow.butterfly.framework.base.track.PageTrackDelegate
import com.bytedance.flow.butterfly.util2.ActivityStack

class ReportController : com.bytedance.flow.butterfly.framework.base.report.ReportController {

    private val stayTimeTracker = BackgroundTimeTracker()

    init {
        PageStayTimeReporter.register()
        PageStayTimeReporter.addReporters(StudyTeaLogReporter())
        stayTimeTracker.release()
    }

    override fun getInterval(lastTime: Long): Long {
        return stayTimeTracker.getForegroundDuration(lastTime)
    }

    override fun getCurrentActivity(): Activity? {
        return ActivityStack.getValidTopActivity()
    }

    override fun reportWithContext(activity: Activity, reportType: ReportType,
                                   block: (ReportContextState) -> Unit) {
        activity.invokeForReportType(reportType) {
            block.invoke(it)
        }
    }

    override fun isActivityTracked(activity: Activity): Boolean {
        return activity is PageTrackDelegate
    }

    override fun containsReportTypes(activity: Activity, reportTypes: List<ReportType>): Boolean {
        // Only the current valid top activity can qualify. The requested reportTypes list is not
        // consulted; the result depends only on whether a PageStayTimeReport context has
        // force_report set to true.
        if (activity != getCurrentActivity()) { //不是当前页面不算
            return false
        }
        var forceReport = false
        getCurrentActivity()?.withReportContextProviders(arrayOf(ReportType.PageStayTimeReport)) {
            // One matching context with force_report true is enough; a missing or false value
            // leaves the result false.
            if (it.getValue<Boolean>("force_report") == true) {
                forceReport = true
            }
        }
        return forceReport
    }
}
