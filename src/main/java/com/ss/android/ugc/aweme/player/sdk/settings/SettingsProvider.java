/*
 * Gives access to the integer and float setting readers.
 */
package com.ss.android.ugc.aweme.player.sdk.settings;

public interface SettingsProvider {

    IntSettingReader getIntSettings();

    FloatSettingReader getFloatSettings();
}
