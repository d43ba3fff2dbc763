/*
 * Registers BdTrackerServiceImpl for IBdTrackerService: collectService puts the interface name as
 * key and the implementation name as value into the given map, and newInstance returns a new
 * implementation each call.
 */
package com.bytedance.flow.butterfly.applog;

import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

public class IBdTrackerService__ServiceProxy implements IServiceProxy<IBdTrackerService> {
    @Override
    public void collectService(Map<String, String> map) {
        map.put("com.bytedance.flow.butterfly.applog.IBdTrackerService", "com.bytedance.flow.butterfly.applog.BdTrackerServiceImpl");
    }

    @Override
    public IBdTrackerService newInstance() {
        return new BdTrackerServiceImpl();
    }
}
