package com.bytedance.flow.butterfly.creation;

import com.fenleza.business.creation.dressup.DressUpServiceImpl;
import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

public class IDressUpService__ServiceProxy implements IServiceProxy<IDressUpService> {
    @Override
    public void collectService(Map<String, String> map) {
        map.put("com.bytedance.flow.butterfly.creation.IDressUpService", "com.fenleza.business.creation.dressup.DressUpServiceImpl");
    }

    @Override
    public IDressUpService newInstance() {
        return new DressUpServiceImpl();
    }
}
