/*
 * Applies TASK_PRIORITY through android.os.Process. Apply gives the thread whose id is in affinity
 * the call's value as its priority, and release puts that thread back to THREAD_PRIORITY_DEFAULT.
 * For example, value 10 with affinity 1234 sets thread 1234 to 10, and release later sets it to 0.
 */
package android.ss.com.vboost.provider;

import android.content.Context;
import android.os.Process;
import android.ss.com.vboost.CapabilityType;
import android.ss.com.vboost.utils.VLog;

import java.util.EnumSet;

/**
 * What Android itself offers every app: a thread's priority (TASK_PRIORITY). The call's value is
 * the priority set on its thread; release sets the default priority back.
 */
class PlatformProvider extends BaseProvider implements PlayerSurfaceHolder {
    private static final String TAG = "PlatformProvider";

    PlatformProvider(Context context) {
        setCapabilities(EnumSet.of(CapabilityType.TASK_PRIORITY));
    }

    @Override
    public boolean supports(CapabilityType capabilityType) {
        return isSupported(capabilityType);
    }

    @Override
    public Object apply(ProviderCall providerCall) {
        return setPriority(providerCall, providerCall.value);
    }

    @Override
    public Object release(ProviderCall providerCall) {
        return setPriority(providerCall, Process.THREAD_PRIORITY_DEFAULT);
    }

    private Object setPriority(ProviderCall providerCall, int priority) {
        // Null marks a call this provider did not attempt, apart from 0 for an attempt that
        // failed.
        if (providerCall.capability != CapabilityType.TASK_PRIORITY) {
            return null;
        }
        try {
            // The long thread id is narrowed to int for the system call. Success yields 1; any
            // RuntimeException it throws is logged and yields 0.
            Process.setThreadPriority((int) providerCall.affinity, priority);
            return 1;
        } catch (RuntimeException e) {
            VLog.warn(TAG, "thread priority not set: " + e);
            return 0;
        }
    }
}
