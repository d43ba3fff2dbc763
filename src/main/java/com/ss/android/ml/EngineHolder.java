/*
 * Static registry that reaches a primary and a secondary MLEngine through EngineProvider
 * callbacks, each with its own initialized flag.
 */
package com.ss.android.ml;

public class EngineHolder {

    private static boolean primaryInitialized;
    private static EngineProvider primaryProvider;

    public static boolean isPrimaryInitialized() {
        return primaryInitialized;
    }

    /**
     * Asks the provider again on every call rather than caching, and returns null when no provider
     * is set.
     */
    public static MLEngine getPrimaryEngine() {
        return primaryProvider != null ? primaryProvider.getEngine() : null;
    }

    private static boolean secondaryInitialized;
    private static EngineProvider secondaryProvider;

    public static boolean isSecondaryInitialized() {
        return secondaryInitialized;
    }

    public static MLEngine getSecondaryEngine() {
        return secondaryProvider != null ? secondaryProvider.getEngine() : null;
    }

    public interface EngineProvider {
        MLEngine getEngine();
    }
}
