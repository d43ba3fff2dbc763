package com.bytedance.flow.butterfly.framework.base.report.infra

import com.bytedance.flow.butterfly.framework.base.report.service.ReportType

interface ReportContext {

    companion object ReportContextFactory {
        /**
         * Every context made here is a ReportContextImpl, which also implements
         * ReportContextState.
         */
        fun createContext(reportType: ReportType): ReportContext = ReportContextImpl(reportType)
    }

}
