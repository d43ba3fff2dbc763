/*
 * Control implementing VEPlayControl whose release destroys the native object once and sets the
 * handle to 0, so repeat calls skip it.
 */
package com.ss.android.vesdk.internal.apiimpl;

import com.ss.android.vesdk.VEPlayControl;
import com.ss.android.vesdk.internal.jni.TERecPlayControlJNI;

public class RecPlayControl extends RecControlBase implements VEPlayControl {
    RecPlayControl(long j) {
        super(j);
    }

    @Override
    protected void release() {
        if (this.nativeHandle != 0) {
            TERecPlayControlJNI.nativeDestroy(this.nativeHandle);
            this.nativeHandle = 0;
        }
    }
}
