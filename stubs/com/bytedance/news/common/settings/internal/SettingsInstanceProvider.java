// Stand-in for the settings SDK's instance provider (outside code, no registry serves it): one
// instance a class, from the creator, else from its no-argument constructor (see d_2).
package com.bytedance.news.common.settings.internal;

public final class SettingsInstanceProvider {
    private SettingsInstanceProvider() {
    }

    public static <T> T get(Class<T> c, InstanceCreator creator) {
        return d_2.provide(c, creator == null ? null : creator::create);
    }

    public static <T> T getInstance(Class<T> c, InstanceCreator creator) {
        return get(c, creator);
    }

    public static <T> T obtain(Class<T> c, InstanceCreator creator) {
        return get(c, creator);
    }

    public static <T> T of(Class<T> c, InstanceCreator creator) {
        return get(c, creator);
    }

    public static <T> T provide(Class<T> c, InstanceCreator creator) {
        return get(c, creator);
    }
}
