/*
 * Registers ShareServiceImpl as the IShareService implementation and creates it on request.
 */
package com.bytedance.flow.butterfly.service;

import com.fenleza.business.home.share.ShareServiceImpl;
import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

public class IShareService__ServiceProxy implements IServiceProxy<IShareService> {
    @Override
    public void collectService(Map<String, String> serviceNameToClassName) {
        serviceNameToClassName.put("com.bytedance.flow.butterfly.service.IShareService", "com.fenleza.business.home.share.ShareServiceImpl");
    }

    @Override
    public IShareService newInstance() {
        // A new ShareServiceImpl is made on every call; nothing here caches it.
        return new ShareServiceImpl();
    }
}
