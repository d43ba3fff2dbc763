/*
 * Creates an object from a class name by reflection, passing a key string and a class to its
 * two-argument constructor.
 */
package com.ss.android.vendorcamera;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.lang.reflect.Constructor;

public class ReflectiveFactory {
    /** Instantiates the given class through its (String, Class) constructor; returns null on failure. */
    public static Object createInstance(String className, String key, Class<?> characteristics) {
        MethodCollector.i(10006);
        Object object = null;
        try {
            // The constructor must be declared with exactly (String, Class) parameters.
            // setAccessible lets a non-public one be called.
            Constructor constructor = Class.forName(className).getDeclaredConstructor(new Class[]{String.class, Class.class});
            if (constructor != null) {
                constructor.setAccessible(true);
                object = constructor.newInstance(new Object[]{key, characteristics});
            }
        } catch (Exception e) {
            // A missing class, a missing constructor or an exception thrown inside the constructor
            // all end up here, and object stays null for the caller to check.
            CameraLog.logException("VendorCameraUtils", "generateCamera2Key for " + className + ", exception occurred.", e);
        }
        MethodCollector.o(10006);
        return object;
    }
}
