/*
 * Writes the app's package name, version name and version code into the header, read from the
 * PackageManager.
 */
package com.bytedance.bdinstall.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bytedance.bdinstall.AppInfo;

import org.json.JSONException;
import org.json.JSONObject;

/** The app's package, version name and version code. */
class PackageLoader extends CommandHandler {
    private final Context context;

    PackageLoader(Context context, AppInfo appInfo) {
        // Required and loaded once, so a failed lookup holds the header back.
        super(false, false, false);
        this.context = context;
    }

    @Override
    boolean load(JSONObject header) throws JSONException {
        try {
            // Flag 0 asks for the basic PackageInfo with no extra sections.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Nothing is put until the lookup succeeds, so a failure leaves no partial package
            // fields.
            header.put("package", context.getPackageName());
            header.put("app_version", info.versionName);
            header.put("version_code", info.versionCode);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is expected to be found; false leaves this part not loaded.
            return false;
        }
    }
}
