/*
 * Binds IBindMobileService to BindMobileServiceImpl, recording the class name pair and creating
 * the implementation on request.
 */
package com.bytedance.flow.butterfly.service;

import com.fenleza.business.login.bindmobile.BindMobileServiceImpl;
import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

public class IBindMobileService__ServiceProxy implements IServiceProxy<IBindMobileService> {
    @Override
    public void collectService(Map<String, String> serviceNameToClassName) {
        serviceNameToClassName.put("com.bytedance.flow.butterfly.service.IBindMobileService", "com.fenleza.business.login.bindmobile.BindMobileServiceImpl");
    }

    @Override
    public IBindMobileService newInstance() {
        // No instance is kept here; every call returns a new object.
        return new BindMobileServiceImpl();
    }
}
