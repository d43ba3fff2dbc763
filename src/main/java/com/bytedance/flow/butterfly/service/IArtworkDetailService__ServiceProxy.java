/*
 * Ties IArtworkDetailService to ArtworkDetailServiceImpl, both as a name entry for the service map
 * and as a fresh instance from newInstance.
 */
package com.bytedance.flow.butterfly.service;

import com.fenleza.business.home.detailv2.ArtworkDetailServiceImpl;
import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

public class IArtworkDetailService__ServiceProxy implements IServiceProxy<IArtworkDetailService> {
    @Override
    public void collectService(Map<String, String> serviceNameToClassName) {
        serviceNameToClassName.put("com.bytedance.flow.butterfly.service.IArtworkDetailService", "com.fenleza.business.home.detailv2.ArtworkDetailServiceImpl");
    }

    @Override
    public IArtworkDetailService newInstance() {
        // Each call constructs a new ArtworkDetailServiceImpl.
        return new ArtworkDetailServiceImpl();
    }
}
