/*
 * Maps the NetHostParamService interface name to NetHostParamImpl's class name for the service
 * manager's lookup table, and builds that implementation on request.
 */
package com.valrorel.butterfly.middleware.network;

import com.bytedance.flow.butterfly.netConfig.NetHostParamImpl;
import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

public class NetHostParamService__ServiceProxy implements IServiceProxy<NetHostParamService> {

    @Override
    public void collectService(Map<String, String> map) {
        map.put(NetHostParamService.class.getName(), NetHostParamImpl.class.getName());
    }

    @Override
    public NetHostParamService newInstance() {
        // Returns a new NetHostParamImpl on every call, since this proxy keeps no instance.
        return new NetHostParamImpl();
    }
}
