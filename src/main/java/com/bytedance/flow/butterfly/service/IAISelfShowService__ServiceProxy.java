/*
 * Ties IAISelfShowService to AISelfShowServiceImpl, both as a name entry for the service map and
 * as a fresh instance from newInstance.
 */
package com.bytedance.flow.butterfly.service;

import com.fenleza.business.home.creation.ai_self_show.AISelfShowServiceImpl;
import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

public class IAISelfShowService__ServiceProxy implements IServiceProxy<IAISelfShowService> {
    @Override
    public void collectService(Map<String, String> serviceNameToClassName) {
        // The key is the interface's fully qualified name and the value is the implementation's
        // class name.
        serviceNameToClassName.put("com.bytedance.flow.butterfly.service.IAISelfShowService", "com.fenleza.business.home.creation.ai_self_show.AISelfShowServiceImpl");
    }

    @Override
    public IAISelfShowService newInstance() {
        return new AISelfShowServiceImpl();
    }
}
