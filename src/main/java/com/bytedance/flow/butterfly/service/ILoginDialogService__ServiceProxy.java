/*
 * Registers LoginDialogServiceImpl for ILoginDialogService by class name and returns a new
 * LoginDialogServiceImpl from newInstance.
 */
package com.bytedance.flow.butterfly.service;

import com.fenleza.business.login.dialog.LoginDialogServiceImpl;
import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

public class ILoginDialogService__ServiceProxy implements IServiceProxy<ILoginDialogService> {
    @Override
    public void collectService(Map<String, String> serviceNameToClassName) {
        serviceNameToClassName.put("com.bytedance.flow.butterfly.service.ILoginDialogService", "com.fenleza.business.login.dialog.LoginDialogServiceImpl");
    }

    @Override
    public ILoginDialogService newInstance() {
        // Every call creates a separate instance; none is cached in this proxy.
        return new LoginDialogServiceImpl();
    }
}
