/*
 * Links TTNetContextService to TTNetContextImpl by class name in the service map, and creates that
 * implementation when an instance is requested.
 */
package com.valrorel.butterfly.middleware.network;

import com.bytedance.flow.butterfly.netConfig.TTNetContextImpl;
import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

public class TTNetContextService__ServiceProxy implements IServiceProxy<TTNetContextService> {

    @Override
    public void collectService(Map<String, String> map) {
        map.put(TTNetContextService.class.getName(), TTNetContextImpl.class.getName());
    }

    @Override
    public TTNetContextService newInstance() {
        // Creates a new TTNetContextImpl on each call, since this proxy holds no instance.
        return new TTNetContextImpl();
    }
}
