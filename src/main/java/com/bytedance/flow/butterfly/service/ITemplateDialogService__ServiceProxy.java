/*
 * Ties ITemplateDialogService to TemplateDialogServiceImpl, both as a class name entry for the
 * service map and as a fresh instance from newInstance.
 */
package com.bytedance.flow.butterfly.service;

import com.fenleza.business.home.detail.TemplateDialogServiceImpl;
import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

public class ITemplateDialogService__ServiceProxy implements IServiceProxy<ITemplateDialogService> {
    @Override
    public void collectService(Map<String, String> serviceNameToClassName) {
        serviceNameToClassName.put("com.bytedance.flow.butterfly.service.ITemplateDialogService", "com.fenleza.business.home.detail.TemplateDialogServiceImpl");
    }

    @Override
    public ITemplateDialogService newInstance() {
        // Each call constructs a new TemplateDialogServiceImpl.
        return new TemplateDialogServiceImpl();
    }
}
