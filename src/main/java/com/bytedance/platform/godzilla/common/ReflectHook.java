package com.bytedance.platform.godzilla.common;

import java.lang.reflect.Method;

/**
 * Lets the app look methods up its own way on Android P and later (MethodUtils asks it first);
 * null means "use plain reflection".
 */
public interface ReflectHook {
    Method findMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes);
}
