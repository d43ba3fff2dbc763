/*
 * Base for recorder controls that holds a native handle, gives empty error and info callbacks, and
 * has finalize call the subclass release.
 */
package com.ss.android.vesdk.internal.apiimpl;

import com.ss.android.vesdk.VERecorderCommonCallBack;

public abstract class RecControlBase implements VERecorderCommonCallBack {
    /**
     * Zero means no native object, and subclasses check it before any native call.
     */
    protected long nativeHandle;

    @Override
    public void onError(int i, int i2, double d, String str) {
    }

    @Override
    public void onInfo(int i, int i2, double d, String str, Object obj) {
    }

    protected abstract void release();

    public void setNativeHandle(long j) {
        this.nativeHandle = j;
    }

    /**
     * The argument is not stored, so nativeHandle stays 0 until setNativeHandle is called.
     */
    RecControlBase(long j) {
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Because release can also run from the finalizer, each subclass resets the handle to 0 so
        // the second call does nothing.
        release();
    }
}
