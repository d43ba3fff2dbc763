/*
 * Control implementing VEMotionPhotoControl whose release calls the JNI destroy once and resets
 * the handle to 0, so a second release, such as from finalize, does nothing.
 */
package com.ss.android.vesdk.internal.apiimpl;

import com.ss.android.vesdk.VEMotionPhotoControl;
import com.ss.android.vesdk.internal.jni.TERecMotionPhotoControlJNI;

public class RecMotionPhotoControl extends RecControlBase implements VEMotionPhotoControl {
    RecMotionPhotoControl(long j) {
        super(j);
    }

    @Override
    protected void release() {
        if (this.nativeHandle != 0) {
            TERecMotionPhotoControlJNI.destroy(this.nativeHandle);
            this.nativeHandle = 0;
        }
    }
}
