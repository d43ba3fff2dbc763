/*
 * Runs device-register setup in a fixed order. Four DeviceRegisterManager setters first push
 * encryption, the config listener and the two enable flags into the current delegate. Only then
 * does the package-private init build the manager, so these settings reach the delegate before its
 * initWithFlags runs.
 */
package com.ss.android.deviceregister;

import android.content.Context;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.deviceregister.base.RegisterConfigListener;

public class DeviceRegisterInitializer {
    public static void init(Context context, boolean enableEncryption, RegisterConfigListener registerConfigListener, boolean sdkEnabled, boolean enabled,
                            boolean signatureContent, boolean consumer) {
        MethodCollector.i(36751);
        DeviceRegisterManager.setEncryptionEnabled(enableEncryption);
        DeviceRegisterManager.setCallbackD(registerConfigListener);
        DeviceRegisterManager.setSdkEnabled(sdkEnabled);
        DeviceRegisterManager.setEnabled(enabled);
        DeviceRegisterManager.init(context, signatureContent, consumer);
        MethodCollector.o(36751);
    }

}
