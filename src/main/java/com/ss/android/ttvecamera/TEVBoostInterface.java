package com.ss.android.ttvecamera;

import android.content.Context;
import android.ss.com.vboost.CapabilityType;
import android.ss.com.vboost.FrequencyLevel;
import android.ss.com.vboost.provider.ProviderManager;
import android.ss.com.vboost.request.CapabilityRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The camera's hand-off to vboost: a capability (a CPU frequency floor or cap) is raised through
 * vboost's provider manager at a level with a value, and restored by releasing that request.
 */
public final class TEVBoostInterface {
    public enum VBoostCapabilityType {
        CPU_FREQ_MIN(CapabilityType.CPU_FREQ_MIN),
        CPU_FREQ_MAX(CapabilityType.CPU_FREQ_MAX);

        final CapabilityType capability;

        VBoostCapabilityType(CapabilityType capability) {
            this.capability = capability;
        }
    }

    /** The raised request of each capability, released by restoreCapability. */
    private static final Map<VBoostCapabilityType, CapabilityRequest> RAISED = new ConcurrentHashMap<>();

    private TEVBoostInterface() {
    }

    public static void init(Context context) {
        ProviderManager.init(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** False before init, or where no provider of the device supports it. */
    public static boolean isCapabilitySupported(VBoostCapabilityType type) {
        ProviderManager manager = ProviderManager.getInstance();
        return manager != null && manager.supports(type.capability);
    }

    /** level is a FrequencyLevel (0 to 9, higher beyond is 9); value the frequency asked for. */
    public static void boostCapability(VBoostCapabilityType type, int level, int value) {
        ProviderManager manager = ProviderManager.getInstance();
        if (manager == null) {
            return;
        }
        CapabilityRequest request = new CapabilityRequest();
        request.capability = type.capability;
        FrequencyLevel[] levels = FrequencyLevel.values();
        request.level = levels[Math.max(0, Math.min(level, levels.length - 1))];
        request.frequency = value;
        CapabilityRequest previous = RAISED.remove(type);
        if (previous != null) {
            previous.end = true;
            manager.release(previous);
        }
        manager.apply(request);
        RAISED.put(type, request);
    }

    public static void restoreCapability(VBoostCapabilityType type) {
        CapabilityRequest request = RAISED.remove(type);
        ProviderManager manager = ProviderManager.getInstance();
        if (request != null && manager != null) {
            request.end = true;
            manager.release(request);
        }
    }
}
