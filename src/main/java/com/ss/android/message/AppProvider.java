/*
 * Looks the Application up through PushEnvironment's config provider on every call. It is null
 * until that provider holds app info.
 */
package com.ss.android.message;

import android.app.Application;

import com.bytedance.common.support.PushEnvironment;
import com.bytedance.common.model.AppInfo;

/**
 * The application the push SDK was started with.
 */
public final class AppProvider {

    private AppProvider() {
    }

    public static Application getApp() {
        AppInfo info = PushEnvironment.getInstance().getConfigProvider().getAppInfo();
        return info == null ? null : info.application;
    }
}
