package com.bytedance.sdk.account.save;

/** How many accounts are kept when the settings do not say. */
public class CacheDefaults {
    public static int maxCount = 10;
}
