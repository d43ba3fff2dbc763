/*
 * Register task built on RegisterTaskBase from a context and manual flag; its onRegisterStage
 * override takes no action for any stage.
 */
package com.ss.android.deviceregister;

import android.content.Context;

import com.ss.android.deviceregister.core.register.stage.RegisterStage;

public class LegacyDeviceRegister extends RegisterTaskBase {
    LegacyDeviceRegister(Context context, boolean manual) {
        super(context, manual);
    }

    @Override
    protected void onRegisterStage(RegisterTask task, RegisterStage stage) {
    }
}
