package com.bytedance.push.settings;

/**
 * Push switches the server sets.
 */
public interface PushOnlineSettings {

    boolean isPushEnabled();

    boolean isPushAllowed();

    boolean isOnlineEnabled();
}
