/*
 * Copies the app's custom header fields from its InstallConfig into the registration header.
 */
package com.bytedance.bdinstall.device;

import android.content.Context;

import com.bytedance.bdinstall.AppInfo;
import com.bytedance.bdinstall.InstallConfig;
import com.bytedance.bdinstall.InstallUtils;

import org.json.JSONObject;

/** The header fields the app's install config adds. */
class ConfigLoader extends CommandHandler {
    private final InstallConfig config;

    ConfigLoader(Context context, AppInfo appInfo, InstallConfig config) {
        // Repeatable and optional: the fields are copied again on each load.
        super(true, true, false);
        this.config = config;
    }

    @Override
    boolean load(JSONObject header) {
        // copy replaces same-named keys already in the header, so a custom field wins over any
        // part loaded before it.
        InstallUtils.copy(header, config.getCustomHeader());
        return true;
    }
}
