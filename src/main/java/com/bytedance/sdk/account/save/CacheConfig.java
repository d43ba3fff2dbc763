/*
 * Reads the saved-account limit from the registered AccountSettings JSON under max_cache. It falls
 * back to CacheDefaults.maxCount when settings or the key are absent.
 */
package com.bytedance.sdk.account.save;

import com.bytedance.sdk.account.platform.api.AccountSettings;
import com.bytedance.sdk.account.platform.base.ServiceLocator;

import org.json.JSONObject;

public class CacheConfig {
    public static String maxCacheKey = "max_cache";

    public static int getMaxCacheCount() {
        AccountSettings settings = ServiceLocator.get(AccountSettings.class);
        JSONObject setting = settings != null ? settings.getSettings() : null;
        int maxCount = CacheDefaults.maxCount;
        if (setting != null) {
            maxCount = setting.optInt(maxCacheKey, CacheDefaults.maxCount);
        }
        // Negative values are clamped, so a setting of -5 gives 0.
        if (maxCount < 0) {
            return 0;
        }
        return maxCount;
    }
}
