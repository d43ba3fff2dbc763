/*
 * Handle wrapper for a native image renderer; delete() frees the native object only when owned and
 * then zeroes the handle, and finalize() calls delete(), each inside a paired MethodCollector.i/.o
 * bracket.
 */
package com.bytedance.ies.nleimage.jni;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class NLEImageRender {
    private transient long nativeHandle;
    private transient boolean owned;

    public synchronized void delete() {
        MethodCollector.i(34464);
        if (nativeHandle != 0) {
            if (owned) {
                owned = false;
                NLEImageSwigJNI.delete_NLEImageRender(nativeHandle);
            }
            nativeHandle = 0;
        }
        MethodCollector.o(34464);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(34402);
        delete();
        MethodCollector.o(34402);
    }

}
