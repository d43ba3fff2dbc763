// Stand-in for the account SDK's platform sign-in callback (outside code, no registry serves it; sign-in services
// are not rebuilt): a platform's token would sign in to the account server, which is not here, so every outcome
// reaches b() with the reason.
package com.bytedance.sdk.account.platform;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.account.model.callback.CallbackResult;
import com.bytedance.sdk.account.platform.base.AuthCallback;
import com.bytedance.sdk.account.platform.base.PlatformAuthResponse;

public abstract class m implements AuthCallback {
    protected final Activity activity;
    protected final String platformAppId;
    protected final String platform;

    public m(Activity activity, String platformAppId, String platform) {
        this.activity = activity;
        this.platformAppId = platformAppId;
        this.platform = platform;
    }

    /** Signed in. */
    public abstract void a(CallbackResult response);

    /** Failed, with the code and reason. */
    public abstract void b(CallbackResult response);

    @Override
    public void onSuccess(Bundle result) {
        b(failure(-1, "no account server"));
    }

    @Override
    public void onResponse(PlatformAuthResponse response) {
        b(failure(response.code, response.message));
    }

    private static CallbackResult failure(int code, String message) {
        CallbackResult result = new CallbackResult(false, 0);
        result.errorCode = code;
        result.errorMessage = message;
        return result;
    }
}
