/*
 * Maps IRecordService to RecordServiceImpl by class name and builds a RecordServiceImpl on
 * request.
 */
package com.bytedance.flow.butterfly.record;

import com.fenleza.business.profile.record.RecordServiceImpl;
import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

public class IRecordService__ServiceProxy implements IServiceProxy<IRecordService> {
    @Override
    public void collectService(Map<String, String> serviceNameToClassName) {
        serviceNameToClassName.put("com.bytedance.flow.butterfly.record.IRecordService", "com.fenleza.business.profile.record.RecordServiceImpl");
    }

    @Override
    public IRecordService newInstance() {
        // A new instance is made on every call; nothing here caches it.
        return new RecordServiceImpl();
    }
}
