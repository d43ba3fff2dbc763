/*
 * Everything a page exposes for reporting: its names and ids, the source page it came from, its
 * param sets and its auto-report setting.
 */
package com.bytedance.flow.butterfly.framework.base.track

import androidx.activity.ComponentActivity

interface PageInfoProvider {
    fun getPageName(): String
    fun getPageKey(): String
    fun getPageTitle(): String
    fun getPageType(): String
    fun getPageId(): String
    fun getFromPageName(): String
    fun getFromPageId(): String
    fun getSubPageName(): String
    /**
     * The default builds a new, empty ReportParams on each call.
     */
    fun getReportParams(): ReportParams = ReportParams()
    fun getStayTimeParams(): ReportParams
    fun getAutoReportMode(): Int
    fun injectActivity(injectActivity: ComponentActivity) {}

    /**
     * Auto reporting is off unless a page overrides this.
     */
    fun isAutoReportEnabled(): Boolean = false
}
