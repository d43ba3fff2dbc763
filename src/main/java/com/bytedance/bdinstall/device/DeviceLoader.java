/*
 * Writes the screen size and density that ScreenUtils reports into the header.
 */
package com.bytedance.bdinstall.device;

import android.content.Context;

import com.bytedance.bdinstall.AppInfo;
import com.bytedance.bdinstall.util.ScreenUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** The screen: its size and density. */
class DeviceLoader extends CommandHandler {
    private final Context context;

    DeviceLoader(Context context, AppInfo appInfo) {
        // Optional and loaded once; load always returns true, so it never holds the header back.
        super(false, true, false);
        this.context = context;
    }

    @Override
    boolean load(JSONObject header) throws JSONException {
        header.put("resolution", ScreenUtils.getScreenSize(context));
        header.put("density_dpi", ScreenUtils.getScreenDensity(context));
        return true;
    }
}
