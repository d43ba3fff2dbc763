/*
 * Registers ProfileServiceImpl as the IProfileService implementation and creates it on request.
 */
package com.bytedance.flow.butterfly.profile;

import com.fenleza.business.profile.ProfileServiceImpl;
import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.Map;

public class IProfileService__ServiceProxy implements IServiceProxy<IProfileService> {
    @Override
    public void collectService(Map<String, String> serviceNameToClassName) {
        // The key is the interface's fully qualified name and the value is the implementation's
        // class name as a string.
        serviceNameToClassName.put("com.bytedance.flow.butterfly.profile.IProfileService", "com.fenleza.business.profile.ProfileServiceImpl");
    }

    @Override
    public IProfileService newInstance() {
        return new ProfileServiceImpl();
    }
}
