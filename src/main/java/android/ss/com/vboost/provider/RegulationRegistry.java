package android.ss.com.vboost.provider;

import android.ss.com.vboost.CapabilityType;
import android.ss.com.vboost.FrequencyLevel;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * The level tables of each side: for a capability, the value and frequency cap of each level. A
 * table is empty until a provider sets levels for it.
 */
public final class RegulationRegistry {
    private static final RegulationRegistry INSTANCE = new RegulationRegistry();

    private final Map<Provider, Map<CapabilityType, Map<FrequencyLevel, LevelRegulation>>> tables = new EnumMap<>(Provider.class);

    private RegulationRegistry() {
    }

    public static RegulationRegistry getInstance() {
        return INSTANCE;
    }

    /** The table of side for capability; an empty one when none is set. */
    public synchronized Map<FrequencyLevel, LevelRegulation> lookup(Provider side, CapabilityType capability) {
        Map<CapabilityType, Map<FrequencyLevel, LevelRegulation>> bySide = tables.get(side);
        Map<FrequencyLevel, LevelRegulation> table = bySide == null ? null : bySide.get(capability);
        return table == null ? Collections.emptyMap() : table;
    }
}
