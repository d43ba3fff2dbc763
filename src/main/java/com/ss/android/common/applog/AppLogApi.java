/*
 * Declares the application-logging surface in one interface: getters for app, device, user and
 * session identifiers, lifecycle calls (init, prepare, start, stop, pause, resume, flush, release,
 * reset), event submission and reporting, and many setters that configure behaviour or register
 * callbacks and observers. The interface holds no state and no code, so any ordering between init,
 * start and the setters depends on the implementing class. Several types it names, such as the
 * observer interfaces nested in AppLog, are declared elsewhere in the package.
 */
package com.ss.android.common.applog;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.applog.AbConfigListener;
import com.bytedance.applog.IBDAccountCallback;
import com.ss.android.common.AppInfo;
import com.ss.android.deviceregister.DeviceCategory;
import com.ss.android.deviceregister.DeviceListener;
import com.ss.android.deviceregister.DeviceRegisterListener;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface AppLogApi {
    AbConfigListener getAbConfigs();

    String getAppId();

    AppLog getAppLogInstance(Context context);

    String getAppName();

    String getClientId(Context context);

    /**
     * Returns the same data-store type that setCommonCallback accepts.
     */
    com.service.middleware.applog.AppLogDataStore getDataStore();

    String getDeviceId();

    JSONObject getHeader();

    JSONObject getCommonParams();

    String getIid();

    String getInstallId();

    String getOpenUdid();

    String getSdkVersion();

    long getServerTime();

    String getSessionId();

    String getUdid(Context context);

    String getUserId();

    int getUserType();

    int getVersionCode();

    void init(Context context);

    void prepare(Context context);

    void refresh(Context context);

    void release(Context context);

    boolean isEventAllowed(String event);

    /**
     * Receives the throwable together with a string array and returns an int, so callers get a
     * numeric result rather than a rethrown exception.
     */
    int handleException(Throwable throwable, String[] args);

    /**
     * EventSentListenerHub in this package keeps listeners of this type in a set with its own add
     * and remove methods.
     */
    void addEventSentListener(EventSentListener listener);

    void removeEventSentListener(EventSentListener listener);

    /**
     * The full event form: category, tag and label strings, two long values, an instant flag and
     * an optional JSON object. EventLogger.logEvent takes a similar set, but with a user id and a
     * local timestamp in place of the instant flag.
     */
    void onEvent(Context context, String category, String tag, String label, long value, long extValue, boolean instant, JSONObject extJson);

    void logEvent(Context context, String event, JSONObject params);

    void registerDevice(Context context, boolean force, long delay, DeviceRegisterListener listener);

    void reportValue(Context context, String key, int value);

    void reportCount(Context context, String key, int count);

    /**
     * Takes a lower and an upper bound for a single event name; setLimits takes the same two ints
     * with no event name.
     */
    void setEventLimit(String event, int min, int max);

    /**
     * Takes a count and a long interval for one event name.
     */
    void setEventQuota(String event, int count, long interval);

    void setAbConfigListener(AbConfigListener listener);

    void setAbEnabled(boolean enabled);

    void setAbVersion(String version);

    void setAccountCallback(IBDAccountCallback callback);

    void setAnonymous(boolean anonymous);

    void setAppLogCallback(AppLogCallback callback);

    void setAppVersion(String version);

    void setAutoTrack(boolean enabled);

    void setBaseUrl(String url);

    void setCacheCallback(EventCache.Callback callback);

    void setChannel(String channel);

    void setCommonCallback(com.service.middleware.applog.AppLogDataStore dataStore);

    void setCommonListener(AppInfo appInfo);

    void setConfigObserver(AppLog.ConfigObserver observer);

    void setCrashEnabled(boolean enabled);

    void setCustomHeaders(Map<String, String> headers);

    void setCustomParam(String key, String value);

    void setDataCallback(com.ss.android.common.applog.data.DataCallback callback);

    void setDebug(boolean debug);

    void setDeviceCategory(DeviceCategory deviceCategory);

    /**
     * Unlike most setters here, this one also needs a Context and an enable flag together with the
     * listener.
     */
    void setDeviceListener(Context context, boolean enabled, DeviceListener listener);

    /**
     * Paired with removeDeviceObserver below; they are the only set/remove pair for the AppLog
     * observer types.
     */
    void setDeviceObserver(AppLog.DeviceObserver observer);

    void removeDeviceObserver(AppLog.DeviceObserver observer);

    void setDomain(String domain);

    void setEncrypt(boolean encrypt);

    void setEnabled(boolean enabled);

    /**
     * One call passes the whole event list with a single block flag, so the flag covers every name
     * in that list.
     */
    void setEventFilter(List<String> events, boolean block);

    void setEventObserver(AppLog.EventObserver observer);

    void setEventRecordCallback(EventRecordCallback callback);

    void setEventV3Enabled(boolean enabled);

    void setHeader(JSONObject header);

    void setHeaderObserver(AppLog.HeaderObserver observer);

    void setInfoCallback(com.ss.android.common.callback.InfoCallback callback);

    void setLaunchExtras(Bundle extras);

    void setLimits(int min, int max);

    void setLogEnabled(boolean enabled);

    void setMaxCacheSize(int size);

    void setMiuiEnabled(boolean enabled);

    void setPrivacyMode(boolean enabled);

    /**
     * All four privacy switches go in one call; no method here changes one of them alone.
     */
    void setPrivacyOptions(boolean allowDevice, boolean allowNetwork, boolean allowLocation, boolean allowApps);

    void setRealtimeEnabled(boolean enabled);

    void setSecureKey(String key);

    void setSessionObserver(AppLog.SessionObserver observer);

    void setSessionTimeout(long timeout);

    void setSettingsListener(SettingsManager.Listener listener);

    void setSource(String source);

    void setSwitch(Context context, int value);

    void setUpdateVersionCode(int versionCode);

    /**
     * The enable flag and its callback are passed together in one call.
     */
    void setUploadEnabled(boolean enabled, AppLog.UploadCallback callback);

    void setUserAgent(String userAgent);

    void setUserId(long userId);

    void setUserObserver(AppLog.UserObserver observer);

    void setUserUniqueId(String userUniqueId);

    void setWorkerEnabled(boolean enabled);

    void start();

    void stop();

    void pause();

    void resume();

    void flush();

    void reset();
}
