/*
 * Java handle for a native composer-filter layer that is also a Layer; its delete() first frees
 * its own native object if it owns one, then lets the Layer base release the base handle.
 */
package com.bytedance.ies.nleimage.jni;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ComposerFilterLayer extends Layer {
    private transient long nativeHandle;
    private transient boolean owned;

    @Override
    public synchronized void delete() {
        MethodCollector.i(34483);
        if (nativeHandle != 0) {
            if (owned) {
                owned = false;
                NLEImageSwigJNI.delete_ComposerFilterLayer(nativeHandle);
            }
            nativeHandle = 0;
        }
        super.delete();
        MethodCollector.o(34483);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(34442);
        delete();
        MethodCollector.o(34442);
    }

    protected ComposerFilterLayer() {
        // The base Layer is given handle 0 and no ownership, so the base step of delete() has
        // nothing to free.
        super(0, false);
    }
}
