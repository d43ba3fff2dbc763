/*
 * Reads device and install identifiers from the attributes held by an install options object, and
 * returns an empty string when it has none. The device id with its flag goes through a shared lazy
 * cache, so only the options passed on the first successful call are used.
 */
package com.bytedance.bdinstall.util;

import android.util.Pair;

import com.bytedance.bdinstall.InstallOptions;
import com.bytedance.bdinstall.identity.Attrs;

public class InstallIdProvider {
    private static final LazyValue<Pair<String, Boolean>> cachedIdPair = new LazyValue<Pair<String, Boolean>>() {
        @Override
        protected Pair<String, Boolean> compute(Object... args) {
            // Only the first argument is read, and it must be an InstallOptions or the cast
            // throws.
            InstallOptions config = (InstallOptions) args[0];
            try {
                Attrs attrs = config.getAttrs();
                if (attrs != null) {
                    // If this returns null, the lazy cache stores nothing and the next call
                    // computes it again.
                    return attrs.getDeviceIdAndFlag();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The fallback pair is not null, so the cache keeps it and a failed first lookup is
            // never retried.
            return new Pair<String, Boolean>(null, false);
        }
    };

    public static String getDeviceId(InstallOptions config) {
        Attrs attrs = config.getAttrs();
        if (attrs != null) {
            return attrs.getDeviceId();
        }
        return "";
    }

    public static String getInstallId(InstallOptions config) {
        Attrs attrs = config.getAttrs();
        if (attrs != null) {
            return attrs.getInstallId();
        }
        return "";
    }

    public static String getSsid(InstallOptions config) {
        Attrs attrs = config.getAttrs();
        if (attrs != null) {
            return attrs.getSsid();
        }
        return "";
    }

    public static String getBdDid(InstallOptions config) {
        Attrs attrs = config.getAttrs();
        if (attrs != null) {
            return attrs.getBdDid();
        }
        return "";
    }

    /**
     * The result is computed once and cached for all later calls.
     */
    public static Pair<String, Boolean> getDeviceIdAndFlag(InstallOptions config) {
        // Later calls return the stored pair even when they pass different options.
        return cachedIdPair.get(config);
    }
}
