package com.bytedance.sdk.account.platform.base;

import android.os.Bundle;

/** The end of a third-party sign-in: the code and its details, or why there is none. */
public interface AuthCallback {
    void onSuccess(Bundle result);

    void onResponse(PlatformAuthResponse response);
}
