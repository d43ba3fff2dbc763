/*
 * Hands out one extension holder per domain, created on first request, and asks that holder for
 * the extension of a given class. Holders live in a copy-on-write map: readers use the current
 * volatile map without locking, and a new holder is added by copying the map under the class lock
 * and publishing the copy.
 */
package com.bytedance.hybrid.web.extension;

import com.bytedance.hybrid.web.extension.holder.ExtensionHolder;
import com.bytedance.hybrid.web.extension.holder.ExtensionHolderImpl;

import java.util.HashMap;

@SuppressWarnings("WeakerAccess")
public class ExtensionRegistry {

    private static volatile HashMap<String, ExtensionHolder> holders = new HashMap<>();

    private ExtensionRegistry() {
    }

    private static ExtensionHolder getOrCreateHolder(String domain) {
        // The unlocked fast path reads whichever map was last published.
        ExtensionHolder holder = holders.get(domain);
        if (holder != null) {
            return holder;
        }

        synchronized (ExtensionRegistry.class) {
            holder = holders.get(domain);
            if (holder != null) {
                return holder;
            }

            holder = new ExtensionHolderImpl(domain);
            // Copying instead of changing the map in place keeps unlocked readers from seeing a
            // HashMap partway through an update.
            HashMap<String, ExtensionHolder> newHolders = new HashMap<>(holders);
            newHolders.put(domain, holder);
            holders = newHolders;
        }
        return holder;
    }

    /**
     * 根据指定的命名空间domain获取对应的扩展。
     *
     * @param domain         命名空间。
     * @param extensionClass 扩展类，必须实现{@link ExtensionMarker}。
     * @return 对应域下domain的extensionClass扩展。
     */
    @SuppressWarnings({"UnnecessaryLocalVariable", "WeakerAccess"})
    public static <T extends ExtensionMarker> T getExtension(String domain, Class<T> extensionClass) {
        ExtensionHolder holder = getOrCreateHolder(domain);
        return holder.getExtension(extensionClass);
    }
}
