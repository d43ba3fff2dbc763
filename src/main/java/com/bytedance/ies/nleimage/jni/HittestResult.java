/*
 * Holds a native HittestResult handle, created and owned by the public constructor or adopted by
 * the protected one; delete() frees it only when owned, and finalize() calls delete().
 */
package com.bytedance.ies.nleimage.jni;

public class HittestResult {
    private transient long nativeHandle;
    private transient boolean owned;

    public HittestResult() {
        this(NLEImageSwigJNI.new_HittestResult(), true);
    }

    protected HittestResult(long nativeHandle, boolean owned) {
        this.owned = owned;
        this.nativeHandle = nativeHandle;
    }

    public synchronized void delete() {
        if (nativeHandle != 0) {
            if (owned) {
                owned = false;
                NLEImageSwigJNI.delete_HittestResult(nativeHandle);
            }
            nativeHandle = 0;
        }
    }

    @Override
    protected void finalize() {
        delete();
    }
}
