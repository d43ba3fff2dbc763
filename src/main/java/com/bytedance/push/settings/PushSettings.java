package com.bytedance.push.settings;

/** The push SDK's settings, as the locator is handed them with the configuration. */
public interface PushSettings {
}
