package com.bytedance.crash.util;

import java.lang.reflect.Field;

/**
 * Reads fields the crash capture needs from framework classes; a failure gives null.
 */
public final class ReflectUtils {
    private ReflectUtils() {
    }

    /** The field of className (or a superclass) named fieldName, made accessible; null if none. */
    public static Field findField(String className, String fieldName) {
        try {
            for (Class<?> c = Class.forName(className); c != null; c = c.getSuperclass()) {
                try {
                    Field field = c.getDeclaredField(fieldName);
                    field.setAccessible(true);
                    return field;
                } catch (NoSuchFieldException ignored) {
                    // look in the superclass
                }
            }
        } catch (ClassNotFoundException | RuntimeException ignored) {
            // no such class, or the field can't be opened
        }
        return null;
    }

    /** The value of field on target; null when field is null or can't be read. */
    public static Object getFieldValue(Field field, Object target) {
        if (field == null) {
            return null;
        }
        try {
            return field.get(target);
        } catch (IllegalAccessException | RuntimeException e) {
            return null;
        }
    }
}
