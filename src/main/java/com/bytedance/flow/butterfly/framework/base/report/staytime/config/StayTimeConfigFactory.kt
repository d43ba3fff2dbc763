/*
 * Builds a fresh PageStayTimeReportSettingsConfig with its constructor defaults on each call.
 */
package com.bytedance.flow.butterfly.framework.base.report.staytime.config

class StayTimeConfigFactory {

    fun createDefault(): PageStayTimeReportSettingsConfig {
        return PageStayTimeReportSettingsConfig()
    }

}
