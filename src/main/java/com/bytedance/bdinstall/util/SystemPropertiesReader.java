/*
 * Reads an Android system property by calling the hidden SystemProperties API directly and, if
 * that throws, through reflection on a shared instance of that class.
 */
package com.bytedance.bdinstall.util;

import java.lang.reflect.Method;

public class SystemPropertiesReader {

    private volatile static Object instance = null;

    /**
     * Double-checked locking on the class creates the instance once; if creation fails it stays
     * null and the next call tries again.
     */
    private Object createSystemPropertiesInstance() {
        if (instance == null) {
            synchronized (SystemPropertiesReader.class) {
                if (instance == null) {
                    try {
                        instance = Class.forName("android.os.SystemProperties").newInstance();
                    } catch (Throwable ignored) {
                        ignored.printStackTrace();

                    }
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("ConstantConditions")
    public String getProperty(String key) {
        try {
            return android.os.SystemProperties.get(key);
        } catch (Throwable e) {
            e.printStackTrace();
            // Fall back to reflection when the hidden API cannot be called directly.
            String result = "";
            try {
                // A null instance makes getClass throw, and the catch below turns that into an
                // empty result.
                final Object instance = createSystemPropertiesInstance();
                Method getMethod = instance.getClass().getMethod("get", String.class);
                result = (String) getMethod.invoke(instance, key);
            } catch (IllegalArgumentException arg) {
                throw arg;
            } catch (Throwable ignored) {

            }
            return result;
        }
    }

}
