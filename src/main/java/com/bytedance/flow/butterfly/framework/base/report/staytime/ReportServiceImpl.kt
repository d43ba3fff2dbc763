/*
 * Implements the service by delegating to the PageStayTimeReporter singleton: the controller is
 * that object itself, and registration calls forward to its reporter set, so every instance of
 * this class shares one set.
 */
package com.bytedance.flow.butterfly.framework.base.report.staytime

import com.bytedance.flow.butterfly.framework.base.report.service.IReportService
import com.bytedance.flow.butterfly.framework.base.report.service.ReportController
import com.bytedance.flow.butterfly.framework.base.report.service.Reporter

class ReportServiceImpl : IReportService {

    override fun getReportController(): ReportController = PageStayTimeReporter

    override fun registerReporter(vararg reporters: Reporter) {
        return PageStayTimeReporter.addReporters(*reporters)
    }

    override fun unregisterReporter(vararg reporters: Reporter) {
        return PageStayTimeReporter.removeReporters(*reporters)
    }
}
