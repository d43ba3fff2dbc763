/*
 * Reports page stay time as a "stay_page" event. shouldReport lets only page-stay-time reports
 * through. report then does the work either on the calling thread or, when async, on the
 * activity's lifecycle scope with the IO dispatcher. reportPageStayTimeLog drops durations that
 * round to zero seconds and then takes one of two paths. Activities that are not a
 * PageTrackDelegate send their activity name through CommonEventTracker. Delegates supply their
 * own page and sub-page names and send through ActivityTrackReporter.
 */
package com.bytedance.flow.butterfly.report

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.findLifecycleOwner
import com.bytedance.flow.butterfly.framework.base.report.service.ReportReason
import com.bytedance.flow.butterfly.framework.base.report.service.ReportType
import com.bytedance.flow.butterfly.framework.base.report.service.Reporter
import com.bytedance.flow.butterfly.framework.base.report.staytime.timer.getActivityName
import com.bytedance.flow.butterfly.framework.base.track.PageTrackDelegate
import com.bytedance.flow.butterfly.utils.launchSafely
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import kotlin.math.roundToInt

private const val TAG = "StudyTeaLogReporter"
private const val EVENT_NAME_STAY_PAGE = "stay_page"
private const val KEY_PAGE_NAME = "page_name"
private const val KEY_STAY_TIME = "page_stay_time"
private const val KEY_DURATION = "duration"
private const val KEY_ACTIVITY_CLASS_NAME = "activity_class_name"
private const val KEY_SUB_PAGE_NAME = "sub_page_name"

/**
 * report impl with study_tea
 */
class StudyTeaLogReporter : Reporter {
    /**
     * Every other report type is refused here, so report is only expected to run for
     * PageStayTimeReport.
     */
    override fun shouldReport(
        activity: Activity,
        pageName: String,
        reportType: ReportType,
        reportReason: ReportReason
    ): Boolean {
        return reportType == ReportType.PageStayTimeReport
    }

    override fun report(
        activity: Activity,
        pageName: String,
        sessionId: String?,
        duration: Long,
        reportType: ReportType,
        reportReason: ReportReason,
        reportUniqueId: String,
        async: Boolean
    ) {
        // The lambda captures all arguments, so the async path reports the same values even though
        // it runs later on another thread.
        val reportRunnable = { reportPageStayTimeLog(duration, pageName, reportReason, reportUniqueId, activity, sessionId) }

        if (async) {
            runInIO(activity, reportRunnable)
        } else {
            reportRunnable.invoke()
        }
    }

    private fun reportPageStayTimeLog(
        duration: Long,
        pageName: String,
        reportReason: ReportReason,
        reportUniqueId: String,
        activity: Activity,
        sessionId: String?
    ) {
        // The rounded second count only decides whether to report, and the event itself carries
        // the raw duration. For example, 499 gives 0.499, which rounds to 0 and is dropped, while
        // 500 rounds to 1 and is sent.
        val durationTime = (duration / 1000.0).roundToInt()

        if (durationTime <= 0) {
            ALog.e(
                TAG, "durationTime <= 0 ! \n" +
                        "pageName: $pageName \n" +
                        "reportReason: $reportReason \n" +
                        "duration: $duration \n" +
                        "reportUniqueId: $reportUniqueId \n"
            )
            return
        }
        // 页面未实现PageTrackDelegate时，直接上报
        if (activity !is PageTrackDelegate) {
            // In this branch page_name is the activity's name, not the pageName argument, which
            // only appears in the log.
            val activityClassName = activity.getActivityName()
            val eventParams = hashMapOf(
                KEY_PAGE_NAME to activityClassName,
                KEY_STAY_TIME to duration,
                KEY_ACTIVITY_CLASS_NAME to activity.javaClass.canonicalName
            )
            // This log line is written whether or not isEnabled() lets the event through below.
            ALog.i(
                TAG, "study tea log report success: \n" +
                        "pageName: $pageName \n" +
                        "page_session_id: $sessionId \n" +
                        "activityClassName: $activityClassName \n" +
                        "reportReason: $reportReason \n" +
                        "duration: $duration \n" +
                        "reportUniqueId: $reportUniqueId \n"
            )

            if (isEnabled()) {
                // The cast picks JSONObject's Map constructor for the map of string keys to mixed
                // values.
                CommonEventTracker.trackWithContext(
                    EVENT_NAME_STAY_PAGE,
                    JSONObject(eventParams as Map<*, *>),
                    context = activity
                )
            }
        } else {
            // 页面实现了PageTrackDelegate时，使用其提供的页面信息上报
            activity.invokeForReportType(ReportType.PageStayTimeReport) {
                // getTrackActivity may give null, and then the page name falls back to pageName
                // and no sub-page name is sent. An empty page name from the delegate also falls
                // back to pageName.
                val trackActivity = getTrackActivity(activity)
                val reportPageName = trackActivity?.getPageName()?.takeIf { it.isNotEmpty() } ?: pageName
                val subPageName: String? = trackActivity?.getSubPageName()
                val activityClassName = activity.javaClass.canonicalName

                if (isEnabled()) {
                    // This path stores the stay time under the "duration" key, while the other
                    // path uses "page_stay_time".
                    val reporterBuilder = ActivityTrackReporter()
                        .withContext(activity)
                        .withEvent(EVENT_NAME_STAY_PAGE)
                        .withParams(KEY_PAGE_NAME to reportPageName,
                            KEY_DURATION to duration,
                            KEY_ACTIVITY_CLASS_NAME to activityClassName)
                    // sub_page_name is added only when the delegate returns a non-empty value.
                    if (!subPageName.isNullOrEmpty()) {
                        reporterBuilder.withParam(KEY_SUB_PAGE_NAME, subPageName)
                    }
                    reporterBuilder.track()
                }
                ALog.i(
                    TAG,
                    "study tea log report success: \n" +
                            "pageName: $reportPageName \n" +
                            "subPageName: $subPageName \n" +
                            "page_session_id: $sessionId \n" +
                            "page_stay_time: $duration \n" +
                            "activity_class_name: $activityClassName \n" +
                            "reportReason: $reportReason \n" +
                            "duration: $duration \n" +
                            "reportUniqueId: $reportUniqueId \n"
                )
            }
        }
    }

    private fun runInIO(activity: Activity, block: () -> Unit) {
        // When no lifecycle owner is found, the block is never run and nothing is reported.
        // Otherwise the job is tied to that owner's lifecycleScope.
        activity.findLifecycleOwner()?.let { lifecycleOwner ->
            lifecycleOwner.lifecycleScope.launchSafely(Dispatchers.IO) {
                block()
            }
        }
    }
}
