package com.valrorel.butterfly.middleware.hybrid;

import com.bytedance.news.common.service.manager.IServiceProxy;
import com.fenleza.business.context.SparkBusinessContextImpl;

import java.util.Map;

/**
 * Maps SparkBusinessContext to the host's SparkBusinessContextImpl; the key must equal the
 * interface's fully qualified name.
 */
public class SparkBusinessContext__ServiceProxy implements IServiceProxy<SparkBusinessContext> {
    @Override
    public void collectService(Map<String, String> map) {
        map.put("com.valrorel.butterfly.middleware.hybrid.SparkBusinessContext", "com.fenleza.business.context.SparkBusinessContextImpl");
    }

    @Override
    public SparkBusinessContext newInstance() {
        return new SparkBusinessContextImpl();
    }
}
