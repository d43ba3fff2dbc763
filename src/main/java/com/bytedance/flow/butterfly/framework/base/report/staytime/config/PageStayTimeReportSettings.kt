/*
 * Declares one settings property for the page stay-time config, tagged with key
 * page_stay_time_report_settings.
 */
package com.bytedance.flow.butterfly.framework.base.report.staytime.config

import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.a_2

@a_2(a = "page_stay_time_report_settings")
interface PageStayTimeReportSettings : ISettings {
  val config : PageStayTimeReportSettingsConfig
}
