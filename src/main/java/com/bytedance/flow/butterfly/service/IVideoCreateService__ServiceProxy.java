/*
 * Ties IVideoCreateService to VideoCreateServiceImpl, both as a class name entry for the service
 * map and as a fresh instance from newInstance.
 */
package com.bytedance.flow.butterfly.service;

import com.fenleza.business.creation.edition.v3.video.VideoCreateServiceImpl;
import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

public class IVideoCreateService__ServiceProxy implements IServiceProxy<IVideoCreateService> {
    @Override
    public void collectService(Map<String, String> serviceNameToClassName) {
        serviceNameToClassName.put("com.bytedance.flow.butterfly.service.IVideoCreateService", "com.fenleza.business.creation.edition.v3.video.VideoCreateServiceImpl");
    }

    @Override
    public IVideoCreateService newInstance() {
        // Each call constructs a new VideoCreateServiceImpl.
        return new VideoCreateServiceImpl();
    }
}
