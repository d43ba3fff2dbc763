/*
 * Binds IRefDeclareService to RefDeclareService by recording the name pair and constructing that
 * class on request.
 */
package com.bytedance.flow.butterfly.service;

import com.fenleza.business.creation.publish.RefDeclareService;
import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

public class IRefDeclareService__ServiceProxy implements IServiceProxy<IRefDeclareService> {
    @Override
    public void collectService(Map<String, String> serviceNameToClassName) {
        serviceNameToClassName.put("com.bytedance.flow.butterfly.service.IRefDeclareService", "com.fenleza.business.creation.publish.RefDeclareService");
    }

    @Override
    public IRefDeclareService newInstance() {
        // Each call returns a new RefDeclareService.
        return new RefDeclareService();
    }
}
