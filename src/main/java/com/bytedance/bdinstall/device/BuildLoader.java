/*
 * Writes the device's maker, brand, model and primary CPU ABI from android.os.Build into the
 * header.
 */
package com.bytedance.bdinstall.device;

import android.content.Context;
import android.os.Build;

import com.bytedance.bdinstall.AppInfo;

import org.json.JSONException;
import org.json.JSONObject;

/** The device build: maker, brand, model and CPU ABI. */
class BuildLoader extends CommandHandler {
    BuildLoader(Context context, AppInfo appInfo) {
        // Required and loaded once; load always returns true.
        super(false, false, false);
    }

    @Override
    boolean load(JSONObject header) throws JSONException {
        header.put("device_manufacturer", Build.MANUFACTURER);
        header.put("device_brand", Build.BRAND);
        header.put("device_model", Build.MODEL);
        // SUPPORTED_ABIS is ordered by preference, so index 0 is the primary ABI; an empty array
        // yields null, and put then leaves cpu_abi out.
        header.put("cpu_abi", Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : null);
        return true;
    }
}
