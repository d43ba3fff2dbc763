/*
 * Holds a native algorithm-control handle and passes algorithm results on to Java listeners.
 * release tears down in a fixed order: it empties the listener set, detaches the native result
 * callback if its handle is set, and then destroys the native control. onResult copies the
 * listener set under its lock and calls each non-null listener outside that lock.
 */
package com.ss.android.vesdk.internal.apiimpl;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.vesdk.VEAlgorithmControl;
import com.ss.android.vesdk.internal.jni.TERecAlgorithmControlJNI;
import com.ss.android.vesdk.listener.VEAlgorithmResultCallback;

import java.util.HashSet;
import java.util.Set;

public class AlgorithmControlImpl extends RecControlBase implements VEAlgorithmControl, VEAlgorithmResultCallback {
    private final Set<VEAlgorithmResultCallback> algorithmCallbacks = new HashSet<>();
    private long algorithmHandle = 0;

    AlgorithmControlImpl(long nativeHandle) {
        super(nativeHandle);
        MethodCollector.i(34168);
        MethodCollector.o(34168);
    }

    @Override
    protected void release() {
        MethodCollector.i(34211);
        synchronized (algorithmCallbacks) {
            algorithmCallbacks.clear();
        }

        synchronized (this) {
            if (algorithmHandle != 0) {
                // The callback is detached before the control is destroyed, and its handle is
                // zeroed so that a second release skips this step.
                TERecAlgorithmControlJNI.removeEffectAlgorithmCallback(nativeHandle, algorithmHandle);
                algorithmHandle = 0;
            }
        }

        // Zeroing the handle makes a repeated release skip the native destroy.
        if (nativeHandle != 0) {
            TERecAlgorithmControlJNI.nativeDestroy(nativeHandle);
            nativeHandle = 0;
        }
        MethodCollector.o(34211);
    }

    @Override
    public void onResult(int type, Object data) {
        MethodCollector.i(34298);
        Set<VEAlgorithmResultCallback> iSet = null;
        synchronized (algorithmCallbacks) {
            // The set is copied under the lock so that listener code runs without holding it.
            iSet = new HashSet<>(algorithmCallbacks);
        }
        for (VEAlgorithmResultCallback callback : iSet) {
            if (callback != null) {
                callback.onResult(type, data);
            }
        }
        MethodCollector.o(34298);
    }
}
