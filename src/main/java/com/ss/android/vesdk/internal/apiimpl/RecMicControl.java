/*
 * Control implementing VEMicControl whose release destroys the native object once and then sets
 * the handle to 0, so later calls do nothing.
 */
package com.ss.android.vesdk.internal.apiimpl;

import com.ss.android.vesdk.VEMicControl;
import com.ss.android.vesdk.internal.jni.TERecMicControlJNI;

public class RecMicControl extends RecControlBase implements VEMicControl {
    RecMicControl(long j) {
        super(j);
    }

    @Override
    protected void release() {
        if (this.nativeHandle != 0) {
            TERecMicControlJNI.nativeDestroy(this.nativeHandle);
            this.nativeHandle = 0;
        }
    }
}
