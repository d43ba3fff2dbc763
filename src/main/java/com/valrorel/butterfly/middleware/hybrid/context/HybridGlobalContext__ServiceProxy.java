package com.valrorel.butterfly.middleware.hybrid.context;

import com.bytedance.news.common.service.manager.IServiceProxy;
import com.fenleza.business.context.HybridContextImpl;

import java.util.Map;

/**
 * Maps HybridGlobalContext to the host's HybridContextImpl; the key must equal the interface's
 * fully qualified name.
 */
public class HybridGlobalContext__ServiceProxy implements IServiceProxy<HybridGlobalContext> {
    @Override
    public void collectService(Map<String, String> map) {
        map.put("com.valrorel.butterfly.middleware.hybrid.context.HybridGlobalContext", "com.fenleza.business.context.HybridContextImpl");
    }

    @Override
    public HybridGlobalContext newInstance() {
        return new HybridContextImpl();
    }
}
