/*
 * Normalizes argument and parameter-type arrays for the reflection helpers: null or empty input
 * becomes a shared empty array, and anything else is returned as the same array.
 */
package com.bytedance.platform.godzilla.reflect;

public final class ArrayUtils {
    private static final String TAG = "b";

    public static final Object[] EMPTY_OBJECTS = new Object[0];
    public static final Class<?>[] EMPTY_CLASSES = new Class[0];

    private ArrayUtils() {}

    public static Class<?>[] nonEmptyClasses(Class<?>[] source) {
        if (source == null || source.length == 0) {
            return EMPTY_CLASSES;
        }
        return source;
    }

    public static Class<?>[] toClasses(Object... objects) {
        if (objects == null || objects.length == 0) {
            return EMPTY_CLASSES;
        }

        Class<?>[] res = new Class[objects.length];
        for (int i = 0; i < objects.length; i++) {
            // Runtime classes are used, so a boxed 5 yields Integer.class rather than int.class. A
            // null argument leaves a null entry, which MethodUtils.isAssignable treats as matching
            // any non-primitive parameter.
            res[i] = (objects[i] == null) ? null : objects[i].getClass();
        }
        return res;
    }

    public static Object[] nonEmptyArgs(Object[] source) {
        if (source == null || source.length == 0) {
            return EMPTY_OBJECTS;
        }
        return source;
    }
}
