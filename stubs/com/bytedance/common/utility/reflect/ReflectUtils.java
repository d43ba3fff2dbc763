// Stand-in for the common utility library's reflection helper (outside code, no registry serves it): finds a
// method by name and parameter types on a class or its superclasses.
package com.bytedance.common.utility.reflect;

import java.lang.reflect.Method;
import java.util.Arrays;

public final class ReflectUtils {
    private ReflectUtils() {
    }

    /** The method named {@code name} taking {@code params} (none when null), declared on cls or above it; null if none. */
    public static Method findMethod(Class<?> cls, String name, Class<?>[] params) {
        Class<?>[] wanted = params == null ? new Class<?>[0] : params;
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && Arrays.equals(m.getParameterTypes(), wanted)) {
                    return m;
                }
            }
        }
        return null;
    }
}
