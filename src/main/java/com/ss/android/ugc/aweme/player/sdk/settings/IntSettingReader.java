package com.ss.android.ugc.aweme.player.sdk.settings;

/**
 * Integer counterpart of FloatSettingReader, which also takes a cache key.
 */
public interface IntSettingReader {

    /**
     * 读取整型的settings
     *
     * @param settingKey setting对应的key
     * @return int setting
     */
    int getInt(String settingKey);
}
