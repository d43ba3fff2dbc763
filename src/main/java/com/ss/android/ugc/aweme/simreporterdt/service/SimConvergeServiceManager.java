/*
 * Holds the process-wide converge service, creating it on first use over a tracking directory, and
 * ties its saving and draining to activity lifecycle events. Pausing or stopping an activity,
 * whichever one the save-when-stopped setting picks, runs init on the shared executor to save held
 * events. Destroying an activity runs release on that executor and then turns the reporter switch
 * on. The lifecycle callbacks are registered once, on the getService call that builds the
 * instance.
 */
package com.ss.android.ugc.aweme.simreporterdt.service;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.flow.butterfly.m.ButterflyLogger;
import com.ss.android.ugc.aweme.simreporterdt.executor.SimReporterSwitch;
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter;
import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon;
import com.ss.android.ugc.playerkit.util.MetricParser;

import java.io.File;

/**
 * 管理类
 */
public class SimConvergeServiceManager {
    private static final Object instanceLock = new Object();
    /**
     * volatile makes the unlocked first check see a fully built instance written by another
     * thread.
     */
    private static volatile ISimConvergeService instance = null;

    // 获取单例
    public static ISimConvergeService getService() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    // Four stores with a per-store size of 100 * 1024 = 102400; a null directory
                    // gives an instance with no stores.
                    instance = SimConvergeServiceImpl.newInstance(getTrackingDir(), 4, 100 * 1024, "");
                    Log.d("SimEventsConverge", "SimConvergeServiceManager->getService: [newInstance] create instance successfully");
                    // Done inside the lock and only on creation, so the callbacks are never
                    // registered twice.
                    registerLifecycleCallbacks();
                }
            }
        }
        return instance;
    }

    // 打印错误日志
    public static int logError(String str, String str2) {
        ButterflyLogger.INSTANCE.error(str + "->hook", str2);
        return Log.e(str, str2);
    }

    static void flushAll() {
        submitSaveTask();
    }

    private static String getTrackingDir() {
        // The path ends in a slash because newInstance appends the store file name straight onto
        // it.
        String str = MetricParser.getStorageDir(SimApiCommon.getApplication()).getPath() + "/data_middleware_v3/tracking/";
        File file = new File(str);
        if (!file.exists()) {
            Log.d("V3ServiceManager", "dir: " + str + " is not exist");
            if (!file.mkdirs()) {
                logError("V3ServiceManager", "created dir: " + str + " failed");
                // Returning null makes newInstance build an instance with no stores, so events are
                // kept in memory only.
                return null;
            }
        }
        return str;
    }

    private static void submitSaveTask() {
        // Saving runs on the shared executor, not on the lifecycle callback's thread.
        SimApiCommon.getExecutor().execute(() -> {
            saveLeftOverInBackground();
        });
    }

    private static void registerLifecycleCallbacks() {
        SimApiCommon.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityCreated(Activity activity, Bundle bundle) {
                Log.d("SimEventsConverge", "onActivityCreated: ");
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityDestroyed(Activity activity) {
                Log.d("SimEventsConverge", "onActivityDestroyed: ");
                // Draining runs on the executor as well; it calls getService, which builds the
                // instance if it does not exist yet.
                SimApiCommon.getExecutor().execute(() -> {
                    flushSessionsInBackground();
                });
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityPaused(Activity activity) {
                Log.d("SimEventsConverge", "onActivityPaused: ");
                // Exactly one of pause and stop saves, chosen by this setting: pause when it is
                // off, stop when it is on.
                if (!PlayerSettingCenter.INSTANCE.getEnableSaveWhenActivityStopped()) {
                    SimConvergeServiceManager.flushAll();
                }
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityResumed(Activity activity) {
                Log.d("SimEventsConverge", "onActivityResumed: ");
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                Log.d("SimEventsConverge", "onActivitySaveInstanceState: ");
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityStarted(Activity activity) {
                Log.d("SimEventsConverge", "onActivityStarted: ");
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityStopped(Activity activity) {
                Log.d("SimEventsConverge", "onActivityStopped: ");
                if (PlayerSettingCenter.INSTANCE.getEnableSaveWhenActivityStopped()) {
                    SimConvergeServiceManager.flushAll();
                }
            }

            private static void flushSessionsInBackground() {
                // release queues every held session for reading before the reporter switch is
                // turned on.
                SimConvergeServiceManager.getService().release();
                SimReporterSwitch.INSTANCE.setEnabled(true);
            }
        });
    }

    private static void saveLeftOverInBackground() {
        // init writes the held events into the stores.
        getService().init();
    }
}
