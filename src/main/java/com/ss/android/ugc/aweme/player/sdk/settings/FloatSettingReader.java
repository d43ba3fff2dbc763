package com.ss.android.ugc.aweme.player.sdk.settings;

public interface FloatSettingReader {

    /**
     * 读取浮点型的settings
     *
     * @param settingKey setting对应的key
     * @return float setting
     */
    float getFloat(String settingKey, String cacheKey);
}
