/*
 * Registers NetInterceptorsImpl as the implementation of NetInterceptorService by class name, and
 * constructs it when the service manager asks for an instance.
 */
package com.valrorel.butterfly.middleware.network;

import com.bytedance.flow.butterfly.netConfig.NetInterceptorsImpl;
import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

public class NetInterceptorService__ServiceProxy implements IServiceProxy<NetInterceptorService> {

    @Override
    public void collectService(Map<String, String> map) {
        map.put(NetInterceptorService.class.getName() ,NetInterceptorsImpl.class.getName());
    }

    @Override
    public NetInterceptorService newInstance() {
        // Each call yields a fresh NetInterceptorsImpl, since this proxy keeps no instance.
        return new NetInterceptorsImpl();
    }
}
