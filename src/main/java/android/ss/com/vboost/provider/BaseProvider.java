/*
 * Gives providers a capability set that subclasses fill and isSupported queries. It starts empty,
 * so a provider that never sets it supports nothing.
 */
package android.ss.com.vboost.provider;

import android.ss.com.vboost.CapabilityType;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/** A provider's set of capabilities. */
abstract class BaseProvider {
    private volatile Set<CapabilityType> capabilities = Collections.emptySet();

    BaseProvider() {
    }

    protected void setCapabilities(Set<CapabilityType> set) {
        // The empty check comes first because EnumSet.copyOf throws on an empty collection that is
        // not an EnumSet.
        capabilities = set.isEmpty() ? Collections.emptySet() : EnumSet.copyOf(set);
    }

    public boolean isSupported(CapabilityType capabilityType) {
        return capabilities.contains(capabilityType);
    }
}
