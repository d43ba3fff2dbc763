/*
 * Obtained through SettingsManager, each getter and setter pair shares one key, such as
 * local_token for getLocalToken and setLocalToken.
 */
package com.bytedance.push.settings;

/**
 * Push settings kept on the device.
 */
public interface LocalSettings {

    boolean isLocalSwitchOn();

    boolean isLocalFlagSet();

    String getLocalString();

    void setLocalString(String value);

    int getLocalInt();

    void setLocalInt(int value);

    String getLocalToken();

    void setLocalToken(String token);
}
