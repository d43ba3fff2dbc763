/*
 * Registers which class implements the XSpace controller service interface, keyed by fully
 * qualified names, and builds that implementation on request.
 */
package com.bytedance.flow.butterfly.framework.base.report;

import com.bytedance.flow.butterfly.report.XSpaceControllerServiceImpl;
import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

public class IXSpaceControllerService__ServiceProxy implements IServiceProxy<IXSpaceControllerService> {

    @Override
    public void collectService(Map<String, String> services) {
        // The key is the interface's fully qualified name and the value is the implementing
        // class's name.
        services.put("com.bytedance.flow.butterfly.framework.base.report.IXSpaceControllerService", "com.bytedance.flow.butterfly.report.XSpaceControllerServiceImpl");
    }

    @Override
    public IXSpaceControllerService newInstance() {
        // Each call returns a new instance.
        return new XSpaceControllerServiceImpl();
    }
}
