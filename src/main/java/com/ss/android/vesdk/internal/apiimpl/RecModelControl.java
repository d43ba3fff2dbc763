/*
 * Control implementing VEModelControl that keeps a running flag and owns a native object, and
 * release clears the flag before it destroys that object.
 */
package com.ss.android.vesdk.internal.apiimpl;

import com.ss.android.vesdk.VEModelControl;
import com.ss.android.vesdk.internal.jni.TERecModelControlJNI;

public class RecModelControl extends RecControlBase implements VEModelControl {
    /**
     * The field is volatile so that a stop from one thread is seen by other threads that read it.
     */
    protected volatile boolean running = true;

    RecModelControl(long j) {
        super(j);
    }

    @Override
    protected void release() {
        stop();
        if (this.nativeHandle != 0) {
            TERecModelControlJNI.nativeDestroy(this.nativeHandle);
            this.nativeHandle = 0;
        }
    }

    public void stop() {
        this.running = false;
    }
}
