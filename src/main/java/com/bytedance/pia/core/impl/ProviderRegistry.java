/*
 * Supplies one lazily created ProviderRegistry through a holder class. Provider handles sit in a
 * static string-keyed map, so every instance would share the same entries.
 */
package com.bytedance.pia.core.impl;

import com.bytedance.pia.core.api.services.PiaFeatureMarker;
import com.bytedance.pia.core.provider.ProviderHandle;

import java.util.HashMap;
import java.util.Map;

public class ProviderRegistry implements PiaFeatureMarker {

    public static ProviderRegistry getInstance() {
        return RegistryHolder.instance;
    }

    private static class RegistryHolder {
        private static final ProviderRegistry instance = new ProviderRegistry();
    }

    private static final Map<String, ProviderHandle> providers = new HashMap<>();
}
