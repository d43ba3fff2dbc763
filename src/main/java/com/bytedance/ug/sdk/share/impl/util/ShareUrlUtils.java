package com.bytedance.ug.sdk.share.impl.util;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

/** Tests and edits of the URLs a share carries. */
public class ShareUrlUtils {

    public static boolean isNetworkUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    public static boolean isRemoteUrl(String url) {
        return isNetworkUrl(url);
    }

    /** A web address, with or without its scheme. */
    public static boolean isUrl(String text) {
        return !TextUtils.isEmpty(text) && Patterns.WEB_URL.matcher(text.trim()).matches();
    }

    /** The URL with key=value added to its query; the URL unchanged when it is empty or either is. */
    public static String appendParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key) || value == null) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString();
    }
}
