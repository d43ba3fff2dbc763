/*
 * Kinds of report; reportNow with no types expands to every value.
 */
package com.bytedance.flow.butterfly.framework.base.report.service

enum class ReportType {
    PageStayTimeReport
}
