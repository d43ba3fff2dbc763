package com.bytedance.bdinstall.device;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.bdinstall.AppInfo;
import com.bytedance.bdinstall.util.PrefsUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's ids: the registered device id, install id and ssid, and the udids (loaded once the
 * client udid is made); read again each time, as a registration changes them.
 */
class IdLoader extends CommandHandler {
    private final Context context;
    private final AppInfo appInfo;

    IdLoader(Context context, AppInfo appInfo) {
        super(true, false, true);
        this.context = context;
        this.appInfo = appInfo;
    }

    @Override
    boolean load(JSONObject header) throws JSONException {
        SharedPreferences prefs = appInfo.getPreferences();
        SharedPreferences misc = PrefsUtils.getMiscPrefs(context, appInfo);
        putIfSet(header, "device_id", prefs.getString("device_id", null));
        putIfSet(header, "install_id", prefs.getString("install_id", null));
        putIfSet(header, "ssid", prefs.getString("ssid", null));
        putIfSet(header, "openudid", misc.getString("openudid", null));
        String clientUdid = misc.getString("clientudid", null);
        putIfSet(header, "clientudid", clientUdid);
        return clientUdid != null;
    }

    private static void putIfSet(JSONObject header, String key, String value) throws JSONException {
        if (value != null) {
            header.put(key, value);
        }
    }
}
