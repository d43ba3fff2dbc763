package com.bytedance.news.common.settings;

import com.bytedance.news.common.service.manager.IServiceProxy;
import com.fenleza.middleware.settings.SettingsConfigProviderImpl;

import java.util.Map;

/**
 * Maps SettingsConfigProvider to the app's SettingsConfigProviderImpl, as the other service proxies
 * map theirs; the settings SDK takes its config from it.
 */
public class SettingsConfigProvider__ServiceProxy implements IServiceProxy<SettingsConfigProvider> {
    @Override
    public void collectService(Map<String, String> map) {
        map.put("com.bytedance.news.common.settings.SettingsConfigProvider", "com.fenleza.middleware.settings.SettingsConfigProviderImpl");
    }

    @Override
    public SettingsConfigProvider newInstance() {
        return new SettingsConfigProviderImpl();
    }
}
