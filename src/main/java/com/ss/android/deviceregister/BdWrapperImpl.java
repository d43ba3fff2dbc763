/*
 * Implements DeviceRegisterBridge partly by passing calls on to AppLog and the bdinstall classes,
 * and partly by holding values in fields. Values go in through setters and come back through
 * getters. When their own field is empty, those getters fall back to the AppInfo given to
 * setCommonParams. Some values live in static fields with public static getters, so all instances
 * share them and other code can read them without an instance. Channel, aid, extra key, user id
 * and common params belong to each instance. DeviceRegisterManager keeps one instance as its local
 * delegate.
 */
package com.ss.android.deviceregister;

import android.accounts.Account;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.g_2;
import com.bytedance.bdinstall.InstallCallback;
import com.bytedance.bdinstall.InstallResult;
import com.bytedance.bdinstall.InstallUtils;
import com.bytedance.common.utility.Logger;
import com.ss.android.common.AppInfo;
import com.ss.android.deviceregister.base.RegisterConfigListener;
import com.ss.android.deviceregister.base.RegisterEventListener;

import java.util.Map;

import org.json.JSONObject;

public class BdWrapperImpl implements DeviceRegisterBridge {
    private volatile String mUserUniqueId;

    private volatile String mExtraKey;

    /**
     * Static, unlike the instance fields around it. Instance setters write it and static getters
     * read it, so the value last set through any instance is the one every reader sees.
     */
    private static volatile boolean sEnabled;

    private static volatile boolean sReady;

    private static volatile boolean sTrackingEnabled;

    private volatile boolean mNewUser = false;

    private volatile String mChannel;

    private volatile int mAid;

    private volatile AppInfo mCommonParams;

    private static volatile String[] sIds;

    private static volatile String sDeviceKey;

    private static volatile DeviceListener sListener;

    private static volatile String sAppKey;

    public static boolean getReady() {
        return sReady;
    }

    public static boolean getTrackingEnabled() {
        return sTrackingEnabled;
    }

    public static String[] getIds() {
        return sIds;
    }

    public static String getDeviceKey() {
        return sDeviceKey;
    }

    public static DeviceListener getListener() {
        return sListener;
    }

    public static boolean getEnabled() {
        return sEnabled;
    }

    public static String getAppKey() {
        return sAppKey;
    }

    @Override
    public void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    @Override
    public boolean isAppLogReady(Context context) {
        return AppLog.a(context);
    }

    @Override
    public void setCommonParams(AppInfo params) {
        mCommonParams = params;
    }

    @Override
    public void setRegisterCallback(final DeviceRegisterManager.RegisterCallback callback) {
        // A null callback returns early, so nothing is registered with AppLog.
        if (callback == null) {
            return;
        }
        AppLog.a(new g_2() {
            @Override
            public void a(String deviceId, String iid, String ssid) {
                // Reports the state as finished only for a non-empty device id; null and "" both
                // report false.
                callback.onRegisterState(!TextUtils.isEmpty(deviceId));
            }

            @Override
            public void a(boolean newUser, JSONObject apiJson) {

            }

            @Override
            public void a(boolean changed, String oldDeviceId, String deviceId, String oldIid, String iid, String oldSsid, String ssid) {
                // Device info is delivered before the result.
                callback.onDeviceInfo(deviceId, iid);
                // Success means a non-empty new device id, and new user means the previous device
                // id was empty. For example, oldDeviceId "" with deviceId "42" gives
                // onRegisterResult(true, true).
                callback.onRegisterResult(!TextUtils.isEmpty(deviceId), TextUtils.isEmpty(oldDeviceId));
            }
        });
    }

    @Override
    public void releaseContext(Context context) {

    }

    @Override
    public void addUserIdToParams(Map<String,String> params, Context context) {
        // A null map returns before AppLog is called.
        if (params == null) {
            return;
        }
        AppLog.a(params);
        final String uuid = AppLog.n();
        // user_id is written only when AppLog.n() returned non-null. It is written after
        // AppLog.a(params), and Map.put replaces whatever value that key then holds.
        if (uuid != null) {
            params.put("user_id", uuid);
        }
    }

    @Override
    public void prepareContext(Context context) {

    }

    @Override
    public void setLocationEnabled(boolean enabled) {

    }

    @Override
    public void setCategory(DeviceCategory category) {

    }

    @Override
    public void setDebugDisabled(boolean disabled) {

    }

    @Override
    public void setUserName(String name) {

    }

    @Override
    public void initWithFlags(Context context, boolean enable, boolean supervise, boolean clipboard) {
    }

    @Override
    public void setExtraKey(String key) {
        mExtraKey = key;
    }

    @Override
    public void setIdsAndKey(String[] ids, String[] deviceKey) {
        sIds = ids;
        // Only the first element of deviceKey is kept. deviceKey must be non-null with at least
        // one element, or this line throws after sIds has already been replaced.
        sDeviceKey = deviceKey[0];
    }

    @Override
    public void setListener(DeviceListener listener) {
        sListener = listener;
    }

    @Override
    public void setAid(int aid) {
        mAid = aid;
    }

    @Override
    public void setSecureId(String secureId) {

    }

    @Override
    public void setChannel(String channel) {
        mChannel = channel;
    }

    @Override
    public boolean enableEncryption(boolean enabled) {
        AppLog.g(enabled);
        // Returns true for either flag once AppLog.g(enabled) has returned normally.
        return true;
    }

    @Override
    public boolean getNewUser() {
        return mNewUser;
    }

    @Override
    public String getChannel(Context context) {
        // Resolves the channel in order: the value from setChannel, then the common params
        // channel, then the manifest meta-data string read below.
        String chan = mChannel;
        if (TextUtils.isEmpty(chan) && mCommonParams != null) {
            chan = mCommonParams.getChannel();
        }
        if (TextUtils.isEmpty(chan)) {
            try {
                // Throws when the package lookup fails or the application has no meta-data bundle.
                // The catch logs it, and the method returns the empty or null value it already
                // had. Only this manifest value is written back into mChannel, so a common-params
                // channel is read again on each call.
                chan = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
                mChannel = chan;
            } catch (Throwable t) {
                Logger.e("BdWrapperImpl", "getChannel", t);
            }
        }
        return chan;
    }

    @Override
    public boolean hasValidDevice() {
        // Returns false when i.d() gives null, otherwise the result of d() on what it returned.
        // i.d() is called twice, once for the check and once for the value.
        if (com.bytedance.bdinstall.i.d() == null) return false;
        return com.bytedance.bdinstall.i.d().d();
    }

    @Override
    public boolean mergeHeader(Context context, JSONObject dw, boolean removeInvalid) {
        JSONObject header = AppLog.q();
        // Returns true only when AppLog.q() gave a non-null header, after dw and that header are
        // handed to InstallUtils.copy. A null header leaves dw untouched.
        if (header != null) {
            InstallUtils.copy(dw, header);
            return true;
        }
        return false;
    }

    @Override
    public int getAid() {
        int aid = mAid;
        // An aid of zero or below counts as unset and falls back to the common params. With mAid 0
        // and a params aid of 42 the result is 42; with no params, the unset value is returned as
        // is.
        if (aid <= 0 && mCommonParams != null) {
            aid = mCommonParams.getAid();
        }
        return aid;
    }

    @Override
    public String getAppVersion() {
        String version = AppLog.a("app_version", "", String.class);
        if (TextUtils.isEmpty(version) && mCommonParams != null) {
            version = mCommonParams.getAppVersion();
        }
        // A non-empty extra key overrides whatever version was found. Version "1.0" with mExtraKey
        // "2.0" gives "2.0", while a null or empty mExtraKey keeps "1.0".
        if (!TextUtils.equals(version, mExtraKey) && !TextUtils.isEmpty(mExtraKey)) {
            version = mExtraKey;
        }
        return version;
    }

    @Override
    public void setAppKey(String appKey) {
        sAppKey = appKey;
    }

    @Override
    public void setDebugMode(Context context, boolean debug) {
        AppLog.a(context, debug);
    }

    @Override
    public String getSessionKey() {
        return AppLog.k();
    }

    @Override
    public void handleBundle(Bundle bundle) {

    }

    @Override
    public void setSandboxEnabled(boolean enabled) {

    }

    @Override
    public String getSecureKey(Context context) {
        return null;
    }

    @Override
    public void setActivityContext(Context context) {

    }

    @Override
    public void handleStringConfig(Context context, String config) {

    }

    @Override
    public String getRegion() {
        return AppLog.o();
    }

    @Override
    public void clearCache() {

    }

    @Override
    public void handleJsonConfig(Context context, JSONObject config) {

    }

    @Override
    public String getExtraKey() {
        return mExtraKey;
    }

    @Override
    public void setTrackingEnabled(boolean enabled) {
        sTrackingEnabled = enabled;
    }

    @Override
    public void setUserUniqueId(String uid) {
        mUserUniqueId = uid;
    }

    @Override
    public void setNetworkEnabled(boolean enabled) {

    }

    @Override
    public void setCallbackD(RegisterConfigListener listener) {

    }

    @Override
    public void sendEvent(Context context, String event) {
        AppLog.d(event);
    }

    @Override
    public void setAccount(Context context, final Account account) {
        // The account is passed on only when AppLog.e() returns true. Otherwise it is logged and
        // dropped, not kept for a later call.
        if (AppLog.e()) {
            AppLog.a(account);
        } else {
            Logger.e("BdWrapperImpl", "setAccount should be called after init!");
        }
    }

    @Override
    public String getInstallId() {
        return AppLog.j();
    }

    @Override
    public void setCallbackC(RegisterEventListener listener) {

    }

    @Override
    public void startInstall(Context context) {
        try {
            // e() may throw InterruptedException without declaring it
            if (false) {
                // The unreachable throw makes InterruptedException a possible exception of the try
                // body, which Java requires before it accepts the catch clause below.
                throw new InterruptedException();
            }
            com.bytedance.bdinstall.i.e();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestDeviceId(boolean load, long ts, final IdCallback callback) {
        // AppLog.b() goes in as the first argument, ahead of this method's load flag and ts.
        AppLog.a(AppLog.b(), load, ts, new InstallCallback() {
            @Override
            public void onTimedOut() {
                // A null callback is allowed, and both outcomes are then dropped. A time-out maps
                // to onFailure, and a result maps to onSuccess with its device and install ids.
                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onResult(InstallResult result) {
                if (callback != null) {
                    callback.onSuccess(result.deviceId, result.installId);
                }
            }
        });
    }

    @Override
    public String getUserUniqueId() {
        return mUserUniqueId;
    }

    @Override
    public String getCustomUserAgent() {
        return null;
    }
}
