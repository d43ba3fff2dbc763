// Stand-in for the settings SDK's storage (outside code, no registry serves it): the stored JSON
// string of each settings key; writes are kept until commit().
package com.bytedance.news.common.settings.api;

public interface SettingsStorage {
    boolean contains(String key);

    String getString(String key);

    void putString(String key, String value);

    default void save() {
        commit();
    }

    default void apply() {
        commit();
    }

    void commit();
}
