/*
 * Binds IDeepLinkService to GpDeepLinkServiceImpl by recording the pair of class names and
 * building the implementation on request.
 */
package com.bytedance.flow.butterfly.service;

import com.fenleza.business.home.share.GpDeepLinkServiceImpl;
import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

public class IDeepLinkService__ServiceProxy implements IServiceProxy<IDeepLinkService> {
    @Override
    public void collectService(Map<String, String> serviceNameToClassName) {
        serviceNameToClassName.put("com.bytedance.flow.butterfly.service.IDeepLinkService", "com.fenleza.business.home.share.GpDeepLinkServiceImpl");
    }

    @Override
    public IDeepLinkService newInstance() {
        // Each call returns a new GpDeepLinkServiceImpl.
        return new GpDeepLinkServiceImpl();
    }
}
