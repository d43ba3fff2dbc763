/*
 * Callback pair: shouldReport filters each report by page, type and reason, and report receives
 * the duration, track name and an id shared within one dispatch.
 */
package com.bytedance.flow.butterfly.framework.base.report.service

import android.app.Activity

interface Reporter {

    fun shouldReport(
        activity: Activity,
        pageName: String,
        type: ReportType,
        reason: ReportReason
    ): Boolean

    fun report(
        activity: Activity,
        pageName: String,
        trackName: String?,
        duration: Long,
        type: ReportType,
        reason: ReportReason,
        id: String,
        forceReport: Boolean = false
    )
}
