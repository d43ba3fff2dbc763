/*
 * Control implementing VEScanControl with a public release that destroys the native object once
 * and then sets the handle to 0, so repeat calls skip it.
 */
package com.ss.android.vesdk.internal.apiimpl;

import com.ss.android.vesdk.VEScanControl;
import com.ss.android.vesdk.internal.jni.TERecScanControlJNI;

public class RecScanControl extends RecControlBase implements VEScanControl {
    RecScanControl(long j) {
        super(j);
    }

    @Override
    public void release() {
        if (this.nativeHandle != 0) {
            TERecScanControlJNI.nativeDestroy(this.nativeHandle);
            this.nativeHandle = 0;
        }
    }
}
