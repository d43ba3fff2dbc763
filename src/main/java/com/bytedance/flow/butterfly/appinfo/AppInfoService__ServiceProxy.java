/*
 * Registers AppInfoServiceImpl for AppInfoService: collectService puts both fully qualified class
 * names into the given map as key and value, and newInstance builds a new implementation on every
 * call.
 */
package com.bytedance.flow.butterfly.appinfo;

import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

public class AppInfoService__ServiceProxy implements IServiceProxy<AppInfoService> {
    @Override
    public void collectService(Map<String, String> map) {
        map.put("com.bytedance.flow.butterfly.appinfo.AppInfoService", "com.bytedance.flow.butterfly.appinfo.AppInfoServiceImpl");
    }

    @Override
    public AppInfoService newInstance() {
        return new AppInfoServiceImpl();
    }
}
