/*
 * Registers which class implements the face scan service interface, keyed by fully qualified
 * names, and builds that implementation on request.
 */
package com.bytedance.flow.butterfly.facescan;

import com.fenleza.business.facescan.FaceScanServiceImpl;
import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

public class IFaceScanService__ServiceProxy implements IServiceProxy<IFaceScanService> {

    @Override
    public void collectService(Map<String, String> services) {
        services.put("com.bytedance.flow.butterfly.facescan.IFaceScanService", "com.fenleza.business.facescan.FaceScanServiceImpl");
    }

    @Override
    public IFaceScanService newInstance() {
        // Each call returns a new instance; nothing here caches or shares it.
        return new FaceScanServiceImpl();
    }
}
