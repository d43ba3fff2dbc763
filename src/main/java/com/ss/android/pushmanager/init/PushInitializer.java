package com.ss.android.pushmanager.init;

import android.app.Application;
import android.content.Context;

import com.bytedance.common.model.AppInfo;
import com.bytedance.common.support.PushEnvironment;
import com.bytedance.push.lifecycle.AppLifecycleMonitor;
import com.ss.android.pull.support.PullServiceManager;

/**
 * Starts the push SDK in its process: the host's info, the app lifecycle watch and pull.
 */
public class PushInitializer {

    public static void start(Context context) {
        Application application = (Application) context.getApplicationContext();
        PushEnvironment.getInstance().init(new AppInfo(application));
        AppLifecycleMonitor.getInstance().init(application);
        PullServiceManager.getInstance().getConfigApi().reset();
    }
}
