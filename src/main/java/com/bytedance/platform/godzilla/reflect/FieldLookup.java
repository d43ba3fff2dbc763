package com.bytedance.platform.godzilla.reflect;

import java.lang.reflect.Field;

/**
 * Field lookup through the class and its superclasses, for Android versions before P.
 */
public final class FieldLookup {
    private FieldLookup() {
    }

    /**
     * The first field named fieldName in clazz or a superclass, made accessible; null if none.
     */
    public static Field lookupField(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        return null;
    }
}
