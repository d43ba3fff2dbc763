/*
 * getExtension looks the type up in its map. On a miss it asks ExtensionLoader for the domain's
 * loader and instantiates the first primary class assignable to the type, using the no-argument
 * constructor. The method is synchronized, so two threads asking at the same time get one
 * instance.
 */
package com.bytedance.hybrid.web.extension.holder;

import com.bytedance.hybrid.web.extension.BaseExtension;
import com.bytedance.hybrid.web.extension.ExtensionLoader;
import com.bytedance.hybrid.web.extension.ExtensionMarker;

import java.util.HashMap;
import java.util.Map;

/** A domain's extensions: made once each, from the first primary class its loader has for the type. */
public class ExtensionHolderImpl implements ExtensionHolder {
    private final String domain;
    private final Map<Class<?>, Object> extensions = new HashMap<>();

    public ExtensionHolderImpl(String domain) {
        this.domain = domain;
    }

    @Override
    public synchronized <T extends ExtensionMarker> T getExtension(Class<T> extensionClass) {
        Object extension = extensions.get(extensionClass);
        // A miss with no loader, no matching class or a failed constructor stores nothing, so the
        // next call tries again.
        if (extension == null) {
            ExtensionLoader loader = ExtensionLoader.getLoader(domain, extensionClass);
            if (loader == null) return null;
            for (Class<? extends BaseExtension> c : loader.primaryClasses) {
                if (!extensionClass.isAssignableFrom(c)) continue;
                try {
                    extension = c.newInstance();
                } catch (ReflectiveOperationException e) {
                    return null;
                }
                extensions.put(extensionClass, extension);
                break;
            }
        }
        // Casting null gives null, so a type with no matching class answers null.
        return extensionClass.cast(extension);
    }
}
