/*
 * Builds a VERecorder by delegating to VERecorderBusiness.newInternalInstance, with
 * MethodCollector i and o calls sharing one id around it.
 */
package com.ss.android.vesdk.internal.apiimpl;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.vesdk.VERecorder;

public class BusinessFactory {
    public static VERecorder create() {
        MethodCollector.i(34122);
        VERecorder newInternalInstance = VERecorderBusiness.newInternalInstance();
        MethodCollector.o(34122);
        return newInternalInstance;
    }
}
