/*
 * Chooses a field lookup by platform version: on Android 9 or its preview it uses
 * DeclaredFieldUtils.findDeclaredField, and otherwise FieldLookup.lookupField. A failed lookup on
 * the newer path yields null rather than an exception.
 */
package com.bytedance.platform.godzilla.common;

import com.bytedance.platform.godzilla.reflect.AndroidVersion;
import com.bytedance.platform.godzilla.reflect.FieldLookup;

import java.lang.reflect.Field;

public final class FieldUtils {

    public static Field findField(Class<?> clazz, String fieldName) {
        Field field = null;
        if (AndroidVersion.isAtLeastPie()) {
            try {
                field = DeclaredFieldUtils.findDeclaredField(clazz, fieldName);
            } catch (Throwable e) {
                return field;
            }
        } else {
            field = FieldLookup.lookupField(clazz, fieldName);
        }
        return field;
    }
}
