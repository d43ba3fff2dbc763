package com.bytedance.flow.butterfly.creation;

import com.fenleza.business.creation.edition.v3.EditServiceV3Impl;
import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

public class IEditServiceV3__ServiceProxy implements IServiceProxy<IEditServiceV3> {
    @Override
    public void collectService(Map<String, String> map) {
        map.put("com.bytedance.flow.butterfly.creation.IEditServiceV3", "com.fenleza.business.creation.edition.v3.EditServiceV3Impl");
    }

    @Override
    public IEditServiceV3 newInstance() {
        return new EditServiceV3Impl();
    }
}
