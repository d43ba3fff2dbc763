package com.bytedance.flow.butterfly.report

import android.content.Context

/**
 * Reports the page of [context] again now, so its changed report params are sent.
 */
fun refreshReportParams(context: Context) {
    context.reportActivity()
}
