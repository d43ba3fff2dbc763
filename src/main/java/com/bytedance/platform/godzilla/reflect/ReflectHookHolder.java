/*
 * Holds the single optional ReflectHook that MethodUtils.findMethod consults first on Android 9
 * and later; null, the default, disables it.
 */
package com.bytedance.platform.godzilla.reflect;

import com.bytedance.platform.godzilla.common.ReflectHook;

/**
 * Hook工具，通过该hook工具，反射方法可以经过外部定制
 */
public final class ReflectHookHolder {

    private static ReflectHook hook = null;

    public static ReflectHook getHook() {
        return hook;
    }

    public static void setHook(ReflectHook hook) {
        ReflectHookHolder.hook = hook;
    }
}
