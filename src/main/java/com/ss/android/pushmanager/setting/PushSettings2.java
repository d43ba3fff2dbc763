/*
 * A singleton front for push settings that merges three sources. PushOnlineSettings and
 * LocalSettings are fetched from SettingsManager for the app on each use, and the PushSettings
 * singleton supplies the remote key and token and stores config maps. Most members just forward
 * one value, but isSwitchOn and isPushActive combine flags: the switch needs both local and online
 * consent, and push counts as active only while the switch is off. isPushEnabled caches its online
 * value after the first read. Every method wraps its body in a MethodCollector.i/o pair that
 * shares one id.
 */
package com.ss.android.pushmanager.setting;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.push.settings.LocalSettings;
import com.bytedance.push.settings.PushOnlineSettings;
import com.bytedance.push.settings.SettingsManager;

import java.util.Map;

public class PushSettings2 {
    private PushMultiProcessSharedProvider.MultiProcessShared sharedStore;

    /**
     * Null means the online push-enabled flag has not been read yet. Once set, it stays for the
     * life of the singleton, so isPushEnabled does not see later changes to the online setting.
     */
    private Boolean cachedEnabled = null;

    private PushSettings2() {
        MethodCollector.i(34684);
        sharedStore = PushMultiProcessSharedProvider.getMultiProcessShared(com.ss.android.message.AppProvider.getApp());
        MethodCollector.o(34684);
    }

    private static volatile PushSettings2 sInstance;

    /**
     * Double-checked locking. Only the first caller to find sInstance null builds the instance,
     * under the class lock. Because the field is volatile, other threads see a fully built object.
     */
    public static PushSettings2 getInstance(){
        MethodCollector.i(34626);
        if (sInstance == null) {
            synchronized (PushSettings2.class) {
                if (sInstance == null) {
                    sInstance = new PushSettings2();
                }
            }
        }

        // The volatile field is read once into a local so the value returned is the one that was
        // checked.
        PushSettings2 instance = sInstance;
        MethodCollector.o(34626);
        return instance;
    }

    private LocalSettings getLocalSettings() {
        MethodCollector.i(36265);
        // The settings object is fetched from SettingsManager on every call rather than kept in a
        // field.
        LocalSettings settings = SettingsManager.obtain(com.ss.android.message.AppProvider.getApp(), LocalSettings.class);
        MethodCollector.o(36265);
        return settings;
    }

    public PushOnlineSettings getOnlineSettings() {
        MethodCollector.i(36133);
        PushOnlineSettings settings = SettingsManager.obtain(com.ss.android.message.AppProvider.getApp(), PushOnlineSettings.class);
        MethodCollector.o(36133);
        return settings;
    }

    // --------------------------------- Online ----------------------------------------------- //

    private boolean loadOnlineFlag() {
        MethodCollector.i(36891);
        boolean flag = getOnlineSettings().isPushEnabled();
        MethodCollector.o(36891);
        return flag;
    }

    public boolean isPushEnabled() {
        MethodCollector.i(36819);
        // The online flag is read once and then cached
        Boolean be = cachedEnabled;
        // The first call reads the online settings. Every later call returns the cached Boolean
        // unboxed, with no further lookup.
        if (be == null) {
            be = loadOnlineFlag();
            cachedEnabled = be;
        }

        boolean enabled = be;
        MethodCollector.o(36819);
        return enabled;
    }

    public boolean isPushAllowed(){
        MethodCollector.i(34749);
        boolean allowed = getOnlineSettings().isPushAllowed();
        MethodCollector.o(34749);
        return allowed;
    }

    public boolean isOnlineEnabled() {
        MethodCollector.i(36739);
        boolean enabled = getOnlineSettings().isOnlineEnabled();
        MethodCollector.o(36739);
        return enabled;
    }

    public boolean isPushActive() {
        MethodCollector.i(35177);
        // The result is the inverse of the switch combined with the allowed flag. If the switch is
        // on, push is never active. If the switch is off and the online settings allow push, it is
        // active. If the switch is off and push is not allowed, it is inactive.
        boolean active = !isSwitchOn() && isPushAllowed();
        MethodCollector.o(35177);
        return active;
    }

    public boolean isSwitchOn() {
        MethodCollector.i(34818);
        // Both sources must agree. For example, a local switch that is on while online is disabled
        // gives false, and so does a local switch that is off.
        boolean on = getLocalSettings().isLocalSwitchOn() && isOnlineEnabled();
        MethodCollector.o(34818);
        return on;
    }

    // ---------------------------------------------------------------------------------------- //

    public boolean isLocalFlagSet() {
        MethodCollector.i(34888);
        boolean set = getLocalSettings().isLocalFlagSet();
        MethodCollector.o(34888);
        return set;
    }

    public void updateConfig(Map<String, String> map) {
        MethodCollector.i(35717);
        // Nothing is stored in this class. The map goes straight to the PushSettings singleton.
        PushSettings.getInstance().saveConfig(map);
        MethodCollector.o(35717);
    }

    public String getLocalString() {
        MethodCollector.i(35055);
        String s = getLocalSettings().getLocalString();
        MethodCollector.o(35055);
        return s;
    }

    public void setLocalString(String s) {
        MethodCollector.i(34950);
        getLocalSettings().setLocalString(s);
        MethodCollector.o(34950);
    }

    public int getLocalInt() {
        MethodCollector.i(36561);
        int n = getLocalSettings().getLocalInt();
        MethodCollector.o(36561);
        return n;
    }

    public void setLocalInt(int n) {
        MethodCollector.i(36407);
        getLocalSettings().setLocalInt(n);
        MethodCollector.o(36407);
    }

    public void setLocalToken(String token) {
        MethodCollector.i(35330);
        getLocalSettings().setLocalToken(token);
        MethodCollector.o(35330);
    }

    public String getLocalToken() {
        MethodCollector.i(35555);
        String token = getLocalSettings().getLocalToken();
        MethodCollector.o(35555);
        return token;
    }

    public String getRemoteKey() {
        MethodCollector.i(35850);
        // The remote key and token are read from PushSettings, not from LocalSettings, unlike the
        // local token accessors above.
        String key = PushSettings.getInstance().getRemoteKey();
        MethodCollector.o(35850);
        return key;
    }

    public String getRemoteToken() {
        MethodCollector.i(35992);
        String token = PushSettings.getInstance().getRemoteToken();
        MethodCollector.o(35992);
        return token;
    }
}
