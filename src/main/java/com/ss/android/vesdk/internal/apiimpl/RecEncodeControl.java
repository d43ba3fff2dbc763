/*
 * Encode control whose shown behaviour is owning its native object and destroying it once, and its
 * constructor also creates a Handler on the main looper.
 */
package com.ss.android.vesdk.internal.apiimpl;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.vesdk.VERecordControl;
import com.ss.android.vesdk.internal.jni.TERecEncodeControlJNI;

public class RecEncodeControl extends RecControlBase implements VERecordControl {
    private Handler handler;

    RecEncodeControl(long j) {
        super(j);
        MethodCollector.i(34170);
        this.handler = new Handler(Looper.getMainLooper());
        MethodCollector.o(34170);
    }

    @Override
    protected void release() {
        MethodCollector.i(34208);
        // The check and the reset to 0 let release run twice, once directly and once from
        // finalize, with only one native destroy.
        if (this.nativeHandle != 0) {
            TERecEncodeControlJNI.nativeDestroy(this.nativeHandle);
            this.nativeHandle = 0;
        }
        MethodCollector.o(34208);
    }
}
