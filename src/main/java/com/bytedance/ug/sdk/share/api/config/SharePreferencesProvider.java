package com.bytedance.ug.sdk.share.api.config;

import android.content.SharedPreferences;

/** Host preferences for the share SDK. */
public interface SharePreferencesProvider {
    SharedPreferences getSharedPreferences(String key);
}
