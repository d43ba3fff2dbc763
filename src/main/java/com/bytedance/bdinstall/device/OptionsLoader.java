package com.bytedance.bdinstall.device;

import com.bytedance.bdinstall.AppInfo;
import com.bytedance.bdinstall.InstallConfig;

import org.json.JSONException;
import org.json.JSONObject;

/** The install config's options that the server is told: whether the open udid is left out. */
class OptionsLoader extends CommandHandler {
    private final InstallConfig config;

    OptionsLoader(AppInfo appInfo, InstallConfig config) {
        super(true, true, false);
        this.config = config;
    }

    @Override
    boolean load(JSONObject header) throws JSONException {
        header.put("not_request_openudid", config.isOpenUdidDisabled());
        return true;
    }
}
