package com.ss.android.deviceregister;

import android.content.Context;

import com.ss.android.deviceregister.core.register.stage.RegisterStage;

/**
 * A registration task that is told of each stage of its registration.
 */
abstract class RegisterTaskBase extends RegisterTask {

    RegisterTaskBase(Context context, boolean manual) {
        super(context, manual);
    }

    protected abstract void onRegisterStage(RegisterTask task, RegisterStage stage);
}
