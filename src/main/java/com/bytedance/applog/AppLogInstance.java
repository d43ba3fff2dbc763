package com.bytedance.applog;

import android.content.Context;

import com.bytedance.applog.logger.BaseLogger;
import com.bytedance.applog.logger.ILogger;
import com.bytedance.applog.monitor.AppLogMonitor;

/**
 * One applog instance of the app: its context, its monitor and its logger.
 */
public class AppLogInstance {
    private final Context context;
    private final AppLogMonitor monitor = new AppLogMonitor();
    private final ILogger logger = new BaseLogger() {
    };

    public AppLogInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public AppLogMonitor getMonitor() {
        return monitor;
    }

    public ILogger getLogger() {
        return logger;
    }
}
