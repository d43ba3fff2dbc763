package com.bytedance.flow.butterfly.framework.base.track

import androidx.activity.ComponentActivity

interface PageInfoProvider {
    val pageName: String
    val pageKey: String
    val pageTitle: String
    val pageType: String
    val pageId: String
    val fromPageName: String
    val fromPageId: String
    val subPageName: String
    /**
     * Unless overridden, each call returns a new, empty ReportParams.
     */
    fun createReportParams(): ReportParams = ReportParams()
    val stayTimeParams: ReportParams
    val autoReportMode: Int
    fun injectActivity(injectActivity: ComponentActivity) {}

    /**
     * Defaults to false, so auto reporting is opt-in.
     */
    val isAutoReportEnabled: Boolean
        get() = false
}
