/*
 * Base wrapper for native layers, holding a raw handle and an ownership flag that subclasses keep
 * separately in their own private fields; delete() frees the native layer only while owned.
 */
package com.bytedance.ies.nleimage.jni;

public class Layer {
    private transient long nativeHandle;
    private transient boolean owned;

    protected Layer(long nativeHandle, boolean owned) {
        this.owned = owned;
        this.nativeHandle = nativeHandle;
    }

    protected static long getCPtr(Layer obj) {
        // Gives 0 for null, which LayerVector passes to native code for a null layer.
        return obj == null ? 0 : obj.nativeHandle;
    }

    public synchronized void delete() {
        if (nativeHandle != 0) {
            if (owned) {
                owned = false;
                NLEImageSwigJNI.delete_Layer(nativeHandle);
            }
            nativeHandle = 0;
        }
    }

    @Override
    protected void finalize() {
        delete();
    }
}
