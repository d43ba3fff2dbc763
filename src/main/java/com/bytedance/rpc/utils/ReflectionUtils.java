package com.bytedance.rpc.utils;

/**
 * Reflection helpers of the RPC layer.
 */
public final class ReflectionUtils {

    private ReflectionUtils() {
    }

    /**
     * A new instance of the named class through its no-argument constructor, or null when the
     * class is absent or cannot be made.
     */
    public static Object load(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Throwable t) {
            return null;
        }
    }
}
