// Stand-in for the settings SDK's instance creator under its obfuscated name (outside code, no
// registry serves it): a generated settings implementation builds its factories and parsers.
package com.bytedance.news.common.settings.internal;

public interface e {
    <T> T a(Class<T> c);
}
