// Stand-in for the AppLog SDK (event log, device registration and the common parameters of requests); no registry
// serves it. No registration server is here, so the device has no registered ids: the common parameters are the
// device's own (platform, OS, model), and no header is added.
package com.bytedance.applog;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.bytedance.bdinstall.Level;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AppLog {

    /** The ids device registration got for this device; none until it has registered. */
    private static volatile String deviceId;
    private static volatile String userUniqueId;
    /** The experiment vids that the settings server gave, sent with the common parameters. */
    private static volatile String abSdkVersion;

    private AppLog() {
    }

    /** The registered device id, or null before registration. */
    public static String j() {
        return deviceId;
    }

    /** The user unique id the app set, or null. */
    public static String n() {
        return userUniqueId;
    }

    /** The signed-in user's id; 0 or less means signed out. */
    public static void a(long userId) {
        userUniqueId = userId > 0 ? String.valueOf(userId) : null;
    }

    /** The url with the common parameters that it does not hold yet. */
    public static String a(Context context, String url, boolean isTncPrefetch, Level level) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> e : commonParams().entrySet()) {
            if (uri.getQueryParameter(e.getKey()) == null) {
                builder.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        return builder.build().toString();
    }

    /** Puts the common headers into headers; with no registered device there are none. */
    public static void a(Context context, Map<String, String> headers, boolean isTnc, Level level) {
    }

    /** The registered device's open udid; none is registered here. */
    public static String p() {
        return null;
    }

    /** The registered device's uuid; none is registered here. */
    public static String m() {
        return null;
    }

    /** The registered device's server session id; none is registered here. */
    public static String getSsid() {
        return null;
    }

    /** Keeps the experiment vids that the settings server gave. */
    public static void c(String vids) {
        abSdkVersion = vids;
    }

    /** An event with its parameters; no event server is here, so it goes to the app log. */
    public static void onEventV3(String event, JSONObject params) {
        Log.i("AppLog", event + " " + params);
    }

    private static Map<String, String> commonParams() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("device_platform", "android");
        params.put("os", "android");
        params.put("os_api", String.valueOf(Build.VERSION.SDK_INT));
        params.put("os_version", String.valueOf(Build.VERSION.RELEASE));
        params.put("device_type", String.valueOf(Build.MODEL));
        params.put("device_brand", String.valueOf(Build.BRAND));
        if (abSdkVersion != null) {
            params.put("ab_sdk_version", abSdkVersion);
        }
        return params;
    }
}
