package com.bytedance.sdk.account.platform.api;

import org.json.JSONObject;

/** The account SDK's settings that the app registers (ServiceLocator). */
public interface AccountSettings {
    JSONObject getSettings();
}
