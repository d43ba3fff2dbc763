/*
 * Binds IRecUserService to RecUserServiceImpl by recording the name pair and constructing the
 * implementation on request.
 */
package com.bytedance.flow.butterfly.service;

import com.fenleza.business.profile.recuser.RecUserServiceImpl;
import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

public class IRecUserService__ServiceProxy implements IServiceProxy<IRecUserService> {
    @Override
    public void collectService(Map<String, String> serviceNameToClassName) {
        serviceNameToClassName.put("com.bytedance.flow.butterfly.service.IRecUserService", "com.fenleza.business.profile.recuser.RecUserServiceImpl");
    }

    @Override
    public IRecUserService newInstance() {
        // Each call returns a new RecUserServiceImpl.
        return new RecUserServiceImpl();
    }
}
