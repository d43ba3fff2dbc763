package com.bytedance.bdinstall.service;

import com.bytedance.bdinstall.DeviceTokenHandler;

/**
 * The install SDK's services of an app (by app id or key). No app registers its own here, so only
 * the built-in device token handler stands (it keeps the token on the app's install config); other
 * services are null and their callers fall back to the defaults.
 */
public final class ServiceManager {
    private static final DeviceTokenHandler TOKEN_HANDLER = (deviceToken, config) -> config.setDeviceToken(deviceToken);

    private ServiceManager() {
    }

    public static <T> T getService(Class<T> type, String key) {
        return type == DeviceTokenHandler.class ? type.cast(TOKEN_HANDLER) : null;
    }
}
