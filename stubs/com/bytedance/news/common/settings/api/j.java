// Stand-in for the settings SDK's storage factory under its obfuscated name (outside code, no
// registry serves it): the storage of a settings key.
package com.bytedance.news.common.settings.api;

public interface j {
    i a(String storageKey, boolean isMainProcess);

    i a(String storageKey, boolean requireCopy, boolean isMainProcess);
}
