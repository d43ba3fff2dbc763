/*
 * Declares the whole surface of device registration as one interface: switches, ids and keys,
 * common parameters, header merging, config input in text or JSON form, and the listeners.
 * DeviceRegisterManager can then forward each call to whichever side implements it. Getters return
 * plain values, while the device-id request answers through a callback.
 */
package com.ss.android.deviceregister;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import com.ss.android.common.AppInfo;
import com.ss.android.deviceregister.base.RegisterConfigListener;
import com.ss.android.deviceregister.base.RegisterEventListener;

import java.util.Map;

import org.json.JSONObject;

/**
 * What DeviceRegisterManager hands its calls to: the registration of the current side (BdWrapperImpl on the
 * install SDK, or RemoteDelegate).
 */
public interface DeviceRegisterBridge {
    void setEnabled(boolean enabled);

    boolean isAppLogReady(Context context);

    void setCommonParams(AppInfo params);

    void setRegisterCallback(DeviceRegisterManager.RegisterCallback callback);

    void releaseContext(Context context);

    void addUserIdToParams(Map<String,String> params, Context context);

    void prepareContext(Context context);

    void setLocationEnabled(boolean enabled);

    void setCategory(DeviceCategory category);

    void setDebugDisabled(boolean disabled);

    void setUserName(String name);

    /**
     * The three flags are bare booleans in a fixed order (enable, supervise, clipboard), so the
     * compiler cannot catch a swapped argument at a call site.
     */
    void initWithFlags(Context context, boolean enable, boolean supervise, boolean clipboard);

    void setExtraKey(String key);

    void setIdsAndKey(String[] ids, String[] deviceKey);

    void setListener(DeviceListener listener);

    void setAid(int aid);

    void setSecureId(String secureId);

    void setChannel(String channel);

    boolean enableEncryption(boolean enabled);

    boolean getNewUser();

    String getChannel(Context context);

    boolean hasValidDevice();

    boolean mergeHeader(Context context, JSONObject dw, boolean removeInvalid);

    int getAid();

    String getAppVersion();

    void setAppKey(String appKey);

    void setDebugMode(Context context, boolean debug);

    String getSessionKey();

    void handleBundle(Bundle bundle);

    void setSandboxEnabled(boolean enabled);

    String getSecureKey(Context context);

    void setActivityContext(Context context);

    /**
     * The same config can arrive as raw text here or already parsed through handleJsonConfig. Both
     * take the Context, unlike most setters here.
     */
    void handleStringConfig(Context context, String config);

    String getRegion();

    void clearCache();

    void handleJsonConfig(Context context, JSONObject config);

    String getExtraKey();

    void setTrackingEnabled(boolean enabled);

    void setUserUniqueId(String uid);

    void setNetworkEnabled(boolean enabled);

    void setCallbackD(RegisterConfigListener listener);

    void sendEvent(Context context, String event);

    void setAccount(Context context, Account account);

    String getInstallId();

    void setCallbackC(RegisterEventListener listener);

    void startInstall(Context context);

    /**
     * The ids come back through the IdCallback, not a return value: onSuccess with the device and
     * install ids, or onFailure.
     */
    void requestDeviceId(boolean load, long ts, IdCallback callback);

    String getUserUniqueId();

    String getCustomUserAgent();
}
