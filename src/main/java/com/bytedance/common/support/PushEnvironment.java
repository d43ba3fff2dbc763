/*
 * Holds one shared instance whose providers read the app info when called, not when handed out, so
 * a provider taken before init sees the info once init has run.
 */
package com.bytedance.common.support;

import com.bytedance.common.model.AppInfo;
import com.bytedance.push.utils.Logger;
import com.ss.android.pushmanager.setting.PushSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * What the push SDK knows of its host: the app's info (set once at init), the common request
 * parameters, and where its monitor records and events go (the push log).
 */
public class PushEnvironment {

    private static final PushEnvironment INSTANCE = new PushEnvironment();

    private volatile AppInfo appInfo;

    public static PushEnvironment getInstance() {
        return INSTANCE;
    }

    /**
     * A later call replaces the info for every provider already handed out.
     */
    public void init(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public ConfigProvider getConfigProvider() {
        // Gives null until init has run.
        return () -> appInfo;
    }

    public CommonParamsProvider getCommonParamsProvider() {
        return () -> {
            // A fresh map on each call, so callers may change it freely.
            Map<String, String> params = new HashMap<>();
            // Reads the volatile field once, so the null check and the use see the same object.
            AppInfo info = appInfo;
            if (info != null && info.aid != null) {
                params.put("aid", info.aid);
            }
            // device_id is put on every call, with whatever PushSettings returns, while aid is
            // left out when there is no info or no aid.
            params.put("device_id", PushSettings.getInstance().getDeviceId());
            params.put("device_platform", "android");
            return params;
        };
    }

    public Monitor getMonitor() {
        return (event, reason, sceneId) -> Logger.i("PushMonitor", event + " reason=" + reason + " scene=" + sceneId);
    }

    public EventReporter getEventReporter() {
        return (event, type, sceneId) -> Logger.i("PushEvent", event + " " + type + " scene=" + sceneId);
    }

    public interface ConfigProvider {
        AppInfo getAppInfo();
    }

    public interface CommonParamsProvider {
        Map<String, String> getCommonParams();
    }

    public interface Monitor {
        void monitorRequest(String event, int reason, int sceneId);
    }

    public interface EventReporter {
        void onEvent(String event, String type, int sceneId);
    }
}
