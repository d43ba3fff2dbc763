package com.bytedance.hybrid.web.extension.holder;

import com.bytedance.hybrid.web.extension.ExtensionMarker;

/** The extensions of one domain. */
public interface ExtensionHolder {
    <T extends ExtensionMarker> T getExtension(Class<T> extensionClass);
}
