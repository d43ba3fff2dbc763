// Stand-in for the settings SDK's instance creator (outside code, no registry serves it): a
// settings implementation builds its factories and parsers, by create or newInstance.
package com.bytedance.news.common.settings.internal;

public interface InstanceCreator {
    default <T> T create(Class<T> c) {
        return newInstance(c);
    }

    default <T> T newInstance(Class<T> c) {
        return null;
    }
}
