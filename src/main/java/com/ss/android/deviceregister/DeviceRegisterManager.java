/*
 * Static facade over a swappable DeviceRegisterBridge: most public methods pass straight through
 * to sDelegate. sDelegate starts as a RemoteDelegate and becomes the BdWrapperImpl in
 * sLocalDelegate once setSwitchToBdtracker(true) runs. A few values stay in this class: the
 * application context, the single instance built by init, the initialized and tracking flags, the
 * custom key and the loaded version. Several public methods reach a bridge method with a different
 * name, so a call's effect comes from the delegate method it reaches. Calls made before the switch
 * go to the earlier delegate and are not replayed here.
 */
package com.ss.android.deviceregister;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.common.utility.Logger;
import com.bytedance.flow.butterfly.m.ButterflyLogger;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.common.AppInfo;
import com.ss.android.common.applog.AppInfoHolder;
import com.ss.android.deviceregister.base.RegisterConfigListener;
import com.ss.android.deviceregister.base.RegisterEventListener;
import com.ss.android.deviceregister.base.SerialStore;
import com.ss.android.deviceregister.service.ServiceManager;

import java.lang.reflect.Constructor;
import java.util.Map;

import org.json.JSONObject;

public class DeviceRegisterManager {
    /**
     * Set by initContext or init and null until one of them runs. The constructor, addUserParams
     * and refreshDeviceInfo pass it to the delegate.
     */
    private static Context sContext;
    private static volatile DeviceRegisterManager sInstance;
    private static volatile boolean sTrackingReady;
    private static volatile boolean sInitialized;
    /**
     * Three states: -1 unset, 0 off, 1 on.
     */
    private static volatile int sSwitchToBdtracker = -1;
    private static volatile boolean sRegisterEnabled = true;
    private static volatile boolean sDebugOnly;
    private static volatile boolean sCustomFlag;
    private static volatile DeviceConfig sDeviceConfig = new DeviceConfig.Default();
    private static boolean sLegacyMode = false;
    private static int sLoadedVersion = -1;
    /**
     * Assigned again only by setSwitchToBdtracker(true), and only to sLocalDelegate, so this class
     * offers no way back to a RemoteDelegate.
     */
    private static DeviceRegisterBridge sDelegate = new RemoteDelegate();
    private static DeviceRegisterBridge sLocalDelegate = new BdWrapperImpl();
    private static boolean sInitFlag = false;

    public static void setAid(int aid) {
        sDelegate.setAid(aid);
    }

    public static void initContext(Context context) {
        // Keeps the application context rather than the one passed, so an Activity passed here is
        // not retained.
        sContext = context.getApplicationContext();
    }

    public static void setAccount(Context context, Account account) {
        sDelegate.setAccount(context, account);
    }

    public static void applyJsonConfig(Context context, JSONObject config) {
        sDelegate.handleJsonConfig(context, config);
    }

    public static boolean mergeHeader(Context context, JSONObject dw, boolean removeInvalid) {
        return sDelegate.mergeHeader(context, dw, removeInvalid);
    }

    public static void enableEarlyRegister(final Context context, String local) {
        try {
            // Only the exact string "local_test" registers anything; any other value, null
            // included, does nothing.
            if (TextUtils.equals(local, "local_test")) {
                // The lock plus the null check stop two concurrent calls from both registering.
                // Failures in class lookup, constructor lookup or construction are printed and
                // swallowed.
                synchronized (ServiceProvider.class) {
                    if (ServiceManager.get(ServiceProvider.class) == null) {
                        Class<?> cls = Class.forName("com.ss.android.deviceregister.newuser.NewUserModeManager");
                        Constructor<?> constructor = cls.getConstructor(Context.class);
                        ServiceProvider instance = (ServiceProvider) constructor.newInstance(context);
                        ServiceManager.register(ServiceProvider.class, instance);
                        Log.d("AppLog# ", "enable early register NewUserModeManager to ServiceManager.");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setDebugMode(Context context, boolean debugMode) {
        sDelegate.setDebugMode(context, debugMode);
    }

    static void init(Context context, final boolean signatureContent, final boolean consumer) {
        if (context == null) {
            throw new IllegalArgumentException("context = null");
        }
        // Set before the instance exists, so isInitialized can be true while sInstance is still
        // null; fetchDeviceId and requestUpdate therefore check both.
        sInitialized = true;

        // An Activity context forces setEnabled(true), which reaches the delegate's
        // setDebugDisabled(true).
        if (context instanceof Activity) {
            setEnabled(true);
        }

        // Must come before construction, because the constructor hands sContext to initWithFlags.
        sContext = context.getApplicationContext();

        // Double-checked locking on the volatile sInstance means only the first init builds the
        // manager and calls initWithContext. Later calls still refresh sContext and sInitialized,
        // but their signatureContent and consumer values never reach the delegate.
        if (sInstance == null) {
            synchronized (DeviceRegisterManager.class) {
                if (sInstance == null) {
                    sInstance = new DeviceRegisterManager(signatureContent, consumer);
                    sInstance.initWithContext(context);
                }
            }
        }
        if (Logger.debug()) {
            Logger.d("DeviceRegisterManager", "DeviceRegister init, DeviceRegister : " + sInstance.toString() + ", process : " + android.os.Process.myPid());
        }
    }

    private void initWithContext(Context context) {
        sDelegate.setActivityContext(context);
    }

    private DeviceRegisterManager(final boolean signatureContent, final boolean consumer) {
        try {
            // sInitFlag is passed as the enable argument. Any Throwable is logged through
            // logErrorWithHook and printed, so init still finishes with an instance.
            sDelegate.initWithFlags(sContext, sInitFlag, signatureContent, consumer);
        } catch (Throwable t) {
            logErrorWithHook("BDInstall", "error when init ", t);
            t.printStackTrace();
        }

    }

    public static void handleBundle(Bundle bundle) {
        sDelegate.handleBundle(bundle);
    }

    public static void setCommonParams(AppInfo params) {
        sDelegate.setCommonParams(params);
        // Also stored in AppInfoHolder, so code reading it there sees the params whichever
        // delegate is active.
        AppInfoHolder.setAppInfo(params);
    }

    public static void setCategory(DeviceCategory category) {
        sDelegate.setCategory(category);
    }

    public static void setCallbackC(RegisterEventListener listener) {
        sDelegate.setCallbackC(listener);
    }

    public static void setCallbackD(RegisterConfigListener listener) {
        sDelegate.setCallbackD(listener);
    }

    public static void setRegisterCallback(RegisterCallback callback) {
        sDelegate.setRegisterCallback(callback);
    }

    private static volatile com.bytedance.bdinstall.InstallConfig sBdInstallConfig;

    public static void setAppInfoProvider(AppInfoProvider provider) {
        sAppInfoProvider = provider;
    }

    private static volatile AppInfoProvider sAppInfoProvider;

    public static void setListener(DeviceListener listener) {
        sDelegate.setListener(listener);
    }

    private static volatile SecurityConfig sSecurityConfig;

    public static void setSecurityConfig(SecurityConfig config) {
        sSecurityConfig = config;
    }

    public static void setIdsAndKey(String[] ids, String[] deviceKey) {
        sDelegate.setIdsAndKey(ids, deviceKey);
    }

    public static boolean isSwitchToBdtracker() {
        MethodCollector.i(36767);
        if (sSwitchToBdtracker < 0) {
            // Switch not set yet, so return default value: false.
            Logger.e("DeviceRegisterManager", "SwitchToBdtracker has not been set!");
        }
        // Only 1 gives true; both -1 and 0 give false.
        boolean ret = sSwitchToBdtracker > 0;
        MethodCollector.o(36767);
        return ret;
    }

    public static void setSwitchToBdtracker(boolean needBdtracker) {
        sSwitchToBdtracker = (needBdtracker ? 1 : 0);
        // Only true swaps the delegate. False records 0 and keeps the current delegate, so a
        // switch already made stays.
        if (needBdtracker) {
            sDelegate = sLocalDelegate;
        }
    }

    public static void fetchDeviceId(boolean load, long timeout, final IdCallback callback) {
        DeviceRegisterManager instance = sInstance;
        // Before init has completed, the callback is never invoked. Instead, load is passed to the
        // delegate's setSandboxEnabled and the method returns.
        if ((!isInitialized()) || (instance == null)) {
            sDelegate.setSandboxEnabled(load);
            return;
        }
        sDelegate.requestDeviceId(load, timeout, callback);
    }

    public static void setUserKey(String channel) {
        sDelegate.setChannel(channel);
    }

    public static void addUserParams(Map<String,String> params) {
        // Passes sContext, which is null if neither initContext nor init has run.
        sDelegate.addUserIdToParams(params, sContext);
    }

    public static boolean hasValidDevice() {
        return sDelegate.hasValidDevice();

    }

    public static String getSerialId(Context context) {
        return SerialStore.get(context);
    }

    public static void setLoadedVersion(int version) {
        sLoadedVersion = version;
    }

    public static void sendEvent(Context context, String event) {
        // Reaches the delegate's handleStringConfig; trackEvent is the method that reaches the
        // delegate's sendEvent.
        sDelegate.handleStringConfig(context, event);
    }
    private static volatile String sCustomKey = "";

    public static void setUserAgent(String ua) {
        sDelegate.setSecureId(ua);
    }
    /**
     * Reports msg to ButterflyLogger under tag plus "->hook", then logs tag, msg and tr through
     * Log.e and returns its value.
     */
    public static int logErrorWithHook(String tag,String msg,Throwable tr) {
        ButterflyLogger.INSTANCE.error(tag + "->hook",msg);
        return Log.e(tag,msg,tr);
    }

    public static void setNetworkDisabled(boolean disabled) {
        sDelegate.setSandboxEnabled(disabled);
    }

    public static void releaseContext(Context context) {
        sDelegate.releaseContext(context);
    }

    public static void trackEvent(Context context, String eventName) {
        sDelegate.sendEvent(context, eventName);
    }

    public static void setCustomKey(String key) {
        // Kept here for getCustomKey, which returns "" until this is first called, and also passed
        // to the delegate's setUserName.
        sCustomKey = key;
        sDelegate.setUserName(key);
    }

    public static void setEnabled(boolean enabled) {
        // Reaches the delegate's setDebugDisabled with the flag unchanged.
        sDelegate.setDebugDisabled(enabled);
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    public static String getCustomKey() {
        return sCustomKey;
    }

    public static void prepareContext(Context context) {
        sDelegate.prepareContext(context);
    }

    public static void setDeviceAgent(String agent) {
        sDelegate.setExtraKey(agent);
    }

    public static void setSandboxEnabled(boolean enabled) {
        // Reaches setTrackingEnabled; with BdWrapperImpl active, this sets its static tracking
        // flag.
        sDelegate.setTrackingEnabled(enabled);
    }

    public static int getLoadedVersion() {
        return sLoadedVersion;
    }

    public static boolean isAppLogReady(Context context) {
        return sDelegate.isAppLogReady(context);
    }

    public static void setCustomUserId(String customId) {
        sDelegate.setUserUniqueId(customId);
    }

    public static void setTrackingReady(boolean ready) {
        sTrackingReady = ready;
    }

    public static String getSecureKey(Context context) {
        return sDelegate.getSecureKey(context);
    }

    public static void setUserUniqueId(String uniqueId) {
        // Reaches setAppKey, so with BdWrapperImpl active the value becomes its static app key and
        // getUserUniqueId does not return it. setCustomUserId is the call that reaches
        // setUserUniqueId.
        sDelegate.setAppKey(uniqueId);
    }

    public static void setEncryptionEnabled(boolean enabled) {
        // Reaches setNetworkEnabled; the delegate's enableEncryption is reached only through
        // requestUpdate.
        sDelegate.setNetworkEnabled(enabled);
    }

    public static boolean getTrackingReady() {
        return sTrackingReady;
    }

    public static com.bytedance.bdinstall.InstallConfig getBdInstallConfig() {
        return sBdInstallConfig;
    }

    public static String getChannel(Context context) {
        return sDelegate.getChannel(context);
    }

    public static void setSdkEnabled(boolean sdkEnabled) {
        sDelegate.setEnabled(sdkEnabled);
    }

    public static String getSessionKey() {
        return sDelegate.getSessionKey();
    }

    public static void setAppLogEnabled(boolean enabled) {
        sDelegate.setLocationEnabled(enabled);
    }

    public static String getSdkVersionName() {
        // Returns the delegate's install id, which BdWrapperImpl reads from AppLog.j().
        return sDelegate.getInstallId();
    }

    @Deprecated
    public static void setUnusedFlag(boolean ignored) {
    }

    public static String getRegion() {
        return sDelegate.getRegion();
    }

    public static boolean requestUpdate(boolean encryption) {
        DeviceRegisterManager deviceRegisterManager = sInstance;
        // Before init, the flag goes to setSandboxEnabled and false is returned. After init, the
        // delegate's enableEncryption result is returned, and BdWrapperImpl gives true there.
        if ((!isInitialized()) || (deviceRegisterManager == null)) {
            sDelegate.setSandboxEnabled(encryption);
            return false;
        }
        return sDelegate.enableEncryption(encryption);
    }

    public static void setCustomFlag(boolean customFlag) {
        sCustomFlag = customFlag;
    }

    public static boolean isNewUser() {
        return sDelegate.getNewUser();
    }

    public static DeviceRegisterBridge getLocalDelegate() {
        return sLocalDelegate;
    }

    public static String getUserUniqueId() {
        return sDelegate.getUserUniqueId();
    }

    public static String getExtraKey() {
        return sDelegate.getExtraKey();
    }

    public static int getAid() {
        return sDelegate.getAid();
    }

    public static String getAppVersion() {
        return sDelegate.getAppVersion();
    }

    public static void refreshDeviceInfo() {
        // Passes sContext, so a call before initContext or init hands the delegate null.
        sDelegate.startInstall(sContext);
    }

    public static void clearCache() {
        sDelegate.clearCache();
    }

    public static String getCustomUserAgent() {
        return sDelegate.getCustomUserAgent();
    }

    public static boolean getDebugOnly() {
        return sDebugOnly;
    }

    public static boolean getRegisterEnabled() {
        return sRegisterEnabled;
    }


    /**
     * Registration listener. Through BdWrapperImpl, onRegisterState and onRegisterResult get
     * success only for a non-empty device id.
     */
    public interface RegisterCallback {
        public void onDeviceInfo(String did, String iid);

        public void onRegisterState(boolean finish);

        public void onRegisterResult(boolean success, boolean newUser);
    }
}
