/*
 * Looks up a field declared directly on the given class, not an inherited one, by invoking
 * Class#getDeclaredField reflectively, and then makes it accessible. Any failure, including a
 * missing field, prints the stack trace and returns null.
 */
package com.bytedance.platform.godzilla.common;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class DeclaredFieldUtils {
    
    public static Field findDeclaredField(Class<?> sourceClass, String fieldName) {
        try {
            Class classClazz = Class.class;
            // invoke Class#getDeclaredField itself through reflection
            Method getDeclaredField = classClazz.getDeclaredMethod("getDeclaredField", String.class);
            Field field = (Field) getDeclaredField.invoke(sourceClass, fieldName);
            field.setAccessible(true);
            return field;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
}
