// Stand-in for the settings SDK's storage under its obfuscated name (outside code, no registry
// serves it): a(key) contains, b(key) read, a(key, default) read with a default, b(key, value)
// write, a() commit. It is the SettingsStorage that the other settings implementations read.
package com.bytedance.news.common.settings.api;

public interface i extends SettingsStorage {
    boolean a(String key);

    String b(String key);

    String a(String key, String defaultValue);

    void b(String key, String value);

    void a();

    @Override
    default boolean contains(String key) {
        return a(key);
    }

    @Override
    default String getString(String key) {
        return b(key);
    }

    @Override
    default void putString(String key, String value) {
        b(key, value);
    }

    @Override
    default void commit() {
        a();
    }
}
