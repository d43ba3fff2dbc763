/*
 * Package-private task created from a context and manual-activation flag.
 */
package com.ss.android.deviceregister;

import android.content.Context;

class RegisterTask {

    /* package */ RegisterTask(Context context, boolean manualActivate) {
    }

    void initialize() {
    }
}
