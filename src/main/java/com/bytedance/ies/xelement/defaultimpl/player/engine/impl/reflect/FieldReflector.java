/*
 * Reads a named field from an object by reflection, searching its runtime class and then each
 * superclass in turn, and makes private fields readable. getField reports failure by throwing,
 * while getFieldSafely prints the stack trace and returns null instead; a null owner still throws
 * from getClass. Paired MethodCollector i and o calls with matching numbers bracket every return
 * and throw path.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.reflect;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.lang.reflect.Field;

/**
 * Helpers for reading fields by reflection.
 */
public final class FieldReflector {

  @SuppressWarnings("unchecked")
  public static <T> T getFieldSafely(Object ownerObject, String fieldName) {
    MethodCollector.i(31441);
    try {
      T value = getField(ownerObject, fieldName);
      MethodCollector.o(31441);
      return value;
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
    MethodCollector.o(31441);
    return null;
  }

  @SuppressWarnings("unchecked")
  public static <T> T getField(Object object, String fieldName)
          throws NoSuchFieldException, IllegalAccessException {
    MethodCollector.i(31522);
    Class<?> currentClass = object.getClass();
    Field field = null;
    // walk up the class hierarchy until the field is found
    do {
      try {
        field = currentClass.getDeclaredField(fieldName);
        field.setAccessible(true);
      } catch (NoSuchFieldException e) {
        currentClass = currentClass.getSuperclass();
      }

      // Reached only after a failed lookup has moved past the topmost class, so no class in the
      // chain declares the name.
      if (currentClass == null) {
        MethodCollector.o(31522);
        throw new NoSuchFieldException();
      }
    } while (field == null);

    field.setAccessible(true);
    T value = (T) field.get(object);
    MethodCollector.o(31522);
    return value;
  }
}
