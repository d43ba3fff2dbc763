/*
 * Registers HomeServiceImpl as the IHomeService implementation and creates one on request.
 */
package com.bytedance.flow.butterfly.service;

import com.fenleza.business.home.HomeServiceImpl;
import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

public class IHomeService__ServiceProxy implements IServiceProxy<IHomeService> {
    @Override
    public void collectService(Map<String, String> serviceNameToClassName) {
        // The interface's fully qualified name maps to the implementation's class name.
        serviceNameToClassName.put("com.bytedance.flow.butterfly.service.IHomeService", "com.fenleza.business.home.HomeServiceImpl");
    }

    @Override
    public IHomeService newInstance() {
        return new HomeServiceImpl();
    }
}
