/*
 * Contract for sending an immediate report of the given types for an activity.
 */
package com.bytedance.flow.butterfly.framework.base.report.service

import android.app.Activity

interface ReportController {

    fun reportNow(
        activity: Activity,
        vararg types: ReportType
    )
}
