/*
 * Java handle for a native image layer that extends Layer; delete() releases its own native object
 * when owned, then runs Layer's delete() for the base handle.
 */
package com.bytedance.ies.nleimage.jni;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ImageLayer extends Layer {
    private transient long nativeHandle;
    private transient boolean owned;

    @Override
    public synchronized void delete() {
        MethodCollector.i(34512);
        if (nativeHandle != 0) {
            if (owned) {
                owned = false;
                NLEImageSwigJNI.delete_ImageLayer(nativeHandle);
            }
            nativeHandle = 0;
        }
        super.delete();
        MethodCollector.o(34512);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(34453);
        delete();
        MethodCollector.o(34453);
    }

    protected ImageLayer() {
        // The base starts with handle 0 and no ownership, so Layer's part of delete() frees
        // nothing.
        super(0, false);
    }
}
