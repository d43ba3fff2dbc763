/*
 * Holds a native duet-control handle; release destroys it once and zeroes the handle, so later
 * release calls do nothing.
 */
package com.ss.android.vesdk.internal.apiimpl;

import com.ss.android.vesdk.VEDuetControl;
import com.ss.android.vesdk.internal.jni.TERecDuetControlJNI;

public class DuetControlImpl extends RecControlBase implements VEDuetControl {
    DuetControlImpl(long nativeHandle) {
        super(nativeHandle);
    }

    @Override
    protected void release() {
        if (nativeHandle != 0) {
            TERecDuetControlJNI.nativeDestroy(nativeHandle);
            nativeHandle = 0;
        }
    }
}
