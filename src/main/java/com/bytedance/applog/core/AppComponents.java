package com.bytedance.applog.core;

import android.content.Context;

import com.bytedance.applog.AppLogInstance;

/**
 * What an applog instance's parts share: the instance itself, its context and who uses the app.
 */
public class AppComponents {
    private final AppLogInstance appLog;
    private final UserInfo userInfo = new UserInfo();

    public AppComponents(AppLogInstance appLog) {
        this.appLog = appLog;
    }

    public AppLogInstance getAppLog() {
        return appLog;
    }

    public Context getContext() {
        return appLog.getContext();
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
