/*
 * Provides one DefaultServiceSingleton through the holder-class idiom: the JVM initializes the
 * nested holder, and so builds the instance, only when getInstance first reads it.
 */
package com.bytedance.pia.core.impl;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.pia.core.api.services.PiaCompat;

public class DefaultServiceSingleton implements PiaCompat {

    public static DefaultServiceSingleton getInstance() {
        return DefaultServiceHolder.instance;
    }

    private static final class DefaultServiceHolder {
        static final DefaultServiceSingleton instance;

        static {
            MethodCollector.i(28358);
            
            instance = new DefaultServiceSingleton();
            MethodCollector.o(28358);
        }
    }
}
