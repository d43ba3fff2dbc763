package com.bytedance.bdinstall;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * How an app registers: whether the open udid is left out, and the header fields the app adds of
 * its own; the device token its registration answered; its registration bookkeeping lives in
 * "bdinstall_config_AID".
 */
public class InstallConfig {
    private final Context context;
    private final boolean openUdidDisabled;
    private final JSONObject customHeader;
    private volatile String deviceToken;

    public InstallConfig(Context context, boolean openUdidDisabled, JSONObject customHeader) {
        this.context = context;
        this.openUdidDisabled = openUdidDisabled;
        this.customHeader = customHeader == null ? new JSONObject() : customHeader;
    }

    public boolean isOpenUdidDisabled() {
        return openUdidDisabled;
    }

    public JSONObject getCustomHeader() {
        return customHeader;
    }

    /** The token the last registration answered with. */
    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public SharedPreferences getPreferences(AppInfo appInfo) {
        return context.getSharedPreferences("bdinstall_config_" + appInfo.getAid(), Context.MODE_PRIVATE);
    }
}
