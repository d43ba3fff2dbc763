/*
 * Writes the app's launcher label into the header as display_name.
 */
package com.bytedance.bdinstall.device;

import android.content.Context;

import com.bytedance.bdinstall.AppInfo;

import org.json.JSONException;
import org.json.JSONObject;

/** The app's name as the launcher shows it. */
class AppLoader extends CommandHandler {
    private final Context context;

    AppLoader(Context context, AppInfo appInfo) {
        // Optional and loaded once: a false result does not hold the header back.
        super(false, true, false);
        this.context = context;
    }

    @Override
    boolean load(JSONObject header) throws JSONException {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        // org.json drops a key put with null, so a missing label leaves no display_name, and load
        // then returns false.
        header.put("display_name", label == null ? null : label.toString());
        return label != null;
    }
}
