/*
 * Registers which class implements the main pop service interface, keyed by fully qualified names,
 * and builds that implementation on request.
 */
package com.bytedance.flow.butterfly.home.pop;

import com.fenleza.business.home.main.pop.MainPopServiceImpl;
import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

public class MainPopService__ServiceProxy implements IServiceProxy<MainPopService> {

    @Override
    public void collectService(Map<String, String> services) {
        services.put("com.bytedance.flow.butterfly.home.pop.MainPopService", "com.fenleza.business.home.main.pop.MainPopServiceImpl");
    }

    @Override
    public MainPopService newInstance() {
        // Each call returns a new instance.
        return new MainPopServiceImpl();
    }
}
