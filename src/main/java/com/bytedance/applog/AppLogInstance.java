package com.bytedance.applog;

import android.content.Context;

import com.bytedance.applog.logger.BaseLogger;
import com.bytedance.applog.logger.ILogger;
import com.bytedance.applog.monitor.AppLogMonitor;

/**
 * One applog instance of the app: its context, its app id, its monitor and its logger. The device's ids are the
 * ones registration gave the SDK ({@link AppLog}); none before the device has registered.
 */
public class AppLogInstance {
    private final Context context;
    private final String appId;
    private final AppLogMonitor monitor = new AppLogMonitor();
    private final ILogger logger = new BaseLogger() {
    };
    private volatile boolean debugMode;
    private volatile IBDAccountCallback accountCallback;

    public AppLogInstance(Context context) {
        this(context, null);
    }

    public AppLogInstance(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public AppLogMonitor getMonitor() {
        return monitor;
    }

    public ILogger getLogger() {
        return logger;
    }

    /** Whether the SDK's own log goes to the console. */
    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public String getDeviceId() {
        return AppLog.j();
    }

    public String getInstallId() {
        return AppLog.k();
    }

    public String getSsid() {
        return AppLog.getSsid();
    }

    /** The account SDK's answer to who is signed in; null when the app gave none. */
    public IBDAccountCallback getAccountCallback() {
        return accountCallback;
    }

    public void setAccountCallback(IBDAccountCallback accountCallback) {
        this.accountCallback = accountCallback;
    }
}
