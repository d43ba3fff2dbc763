package com.bytedance.bdinstall.identity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

/**
 * The ids device registration stored for an app: device id, install id, ssid and the bd device
 * id. getDeviceIdAndFlag tells whether the device id is there.
 */
public class Attrs {

    private final SharedPreferences store;

    public Attrs(Context context, String appId) {
        this.store = context.getSharedPreferences("bdinstall_ids_" + appId, Context.MODE_PRIVATE);
    }

    public String getDeviceId() {
        return store.getString("device_id", "");
    }

    public String getInstallId() {
        return store.getString("install_id", "");
    }

    public String getSsid() {
        return store.getString("ssid", "");
    }

    public String getBdDid() {
        return store.getString("bd_did", "");
    }

    public Pair<String, Boolean> getDeviceIdAndFlag() {
        String did = getDeviceId();
        return new Pair<>(did, !TextUtils.isEmpty(did));
    }
}
