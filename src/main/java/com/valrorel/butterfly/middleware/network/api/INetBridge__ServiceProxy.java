/*
 * Registers INetBridgeImpl under the INetBridge interface name and returns a new INetBridgeImpl
 * from each newInstance call.
 */
package com.valrorel.butterfly.middleware.network.api;

import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

public class INetBridge__ServiceProxy implements IServiceProxy<INetBridge> {

    @Override
    public void collectService(Map<String, String> map) {
        map.put(INetBridge.class.getName(), INetBridgeImpl.class.getName());
    }

    @Override
    public INetBridge newInstance() {
        return new INetBridgeImpl();
    }
}
