/*
 * Registers ScanServiceImpl as the IScanFaceService implementation by class name and creates it on
 * request.
 */
package com.bytedance.flow.butterfly.service;

import com.fenleza.business.facescan.entrance.ScanServiceImpl;
import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

public class IScanFaceService__ServiceProxy implements IServiceProxy<IScanFaceService> {
    @Override
    public void collectService(Map<String, String> serviceNameToClassName) {
        serviceNameToClassName.put("com.bytedance.flow.butterfly.service.IScanFaceService", "com.fenleza.business.facescan.entrance.ScanServiceImpl");
    }

    @Override
    public IScanFaceService newInstance() {
        // Each call returns a new ScanServiceImpl.
        return new ScanServiceImpl();
    }
}
