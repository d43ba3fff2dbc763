// Stand-in for the platform-auth SDK's Google sign-in service (outside code, no registry serves it; sign-in
// services are not rebuilt): a() tells whether the device has Google services, a(activity, ...) starts a sign-in.
package com.bytedance.sdk.account.platform.api;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.account.platform.base.AuthCallback;

public interface e {
    /** Whether Google services are there to sign in with. */
    boolean a();

    /** Starts a sign-in for the activity; the returned handler takes the activity's results. */
    ResultHandler a(Activity activity, int requestCode, AuthCallback callback);

    /** Takes the activity result that a sign-in page hands back. */
    interface ResultHandler {
        void a(int requestCode, int resultCode, Intent data);
    }
}
