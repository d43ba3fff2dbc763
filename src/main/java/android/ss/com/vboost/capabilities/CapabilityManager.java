/*
 * Holds one process-wide record of what the boost provider offers: its capability set, a rule list
 * per capability and its core-limit mode. The set and the mode are volatile fields replaced whole,
 * so a reader sees either the old value or the new one. Rules sit in an EnumMap guarded by the
 * instance lock.
 */
package android.ss.com.vboost.capabilities;

import android.ss.com.vboost.CapabilityType;

import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** What the device's boost provider supports, its rules per capability and how it limits cores. */
public final class CapabilityManager {
    private static final CapabilityManager INSTANCE = new CapabilityManager();

    private volatile Set<CapabilityType> capabilities = Collections.emptySet();
    private final Map<CapabilityType, List<CapabilityRule>> rules = new EnumMap<>(CapabilityType.class);
    private volatile CoreLimitBy coreLimit = CoreLimitBy.NONE;

    private CapabilityManager() {
    }

    public static CapabilityManager getInstance() {
        return INSTANCE;
    }

    public void setSupported(Set<CapabilityType> supported) {
        // EnumSet.copyOf throws on an empty collection that is not an EnumSet, so the empty case
        // is handled first. The read-only copy lets getCapabilities hand the field out directly.
        capabilities = supported.isEmpty() ? Collections.emptySet() : Collections.unmodifiableSet(EnumSet.copyOf(supported));
    }

    public Set<CapabilityType> getCapabilities() {
        return capabilities;
    }

    /**
     * Stores the caller's list itself, replacing any earlier list for that type.
     */
    public synchronized void setRules(CapabilityType type, List<CapabilityRule> list) {
        rules.put(type, list);
    }

    public void setCoreLimit(CoreLimitBy limit) {
        coreLimit = limit;
    }
}
