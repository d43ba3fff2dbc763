/*
 * Registers which class implements the report service interface, keyed by fully qualified names,
 * and builds that implementation on request.
 */
package com.bytedance.flow.butterfly.framework.base.report.service;

import com.bytedance.flow.butterfly.framework.base.report.staytime.ReportServiceImpl;
import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

public class IReportService__ServiceProxy implements IServiceProxy<IReportService> {

    @Override
    public void collectService(Map<String, String> services) {
        // The implementation lives in a different package from the interface, so both names are
        // written in full.
        services.put("com.bytedance.flow.butterfly.framework.base.report.service.IReportService", "com.bytedance.flow.butterfly.framework.base.report.staytime.ReportServiceImpl");
    }

    @Override
    public IReportService newInstance() {
        // Each call returns a new instance.
        return new ReportServiceImpl();
    }
}
