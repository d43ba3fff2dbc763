// Stand-in for the platform-auth SDK's entry (outside code, no registry serves it; sign-in services are not
// rebuilt): a(context, config) sets up the platform service a configuration stands for, a(type) gives it. This
// device has no Google services, so the Google service it sets up is never available and every sign-in fails.
package com.bytedance.sdk.account.platform.a;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.account.platform.api.e;
import com.bytedance.sdk.account.platform.b.b_2;
import com.bytedance.sdk.account.platform.base.AuthCallback;
import com.bytedance.sdk.account.platform.base.PlatformAuthResponse;
import com.bytedance.sdk.account.platform.base.ServiceLocator;

public final class d_2 {
    /** The code a sign-in fails with when the device has no Google services. */
    public static final int UNAVAILABLE = -1;

    private d_2() {
    }

    public static void a(Context context, Object config) {
        if (config instanceof b_2) {
            ServiceLocator.register(e.class, new e() {
                @Override
                public boolean a() {
                    return false;
                }

                @Override
                public ResultHandler a(Activity activity, int requestCode, AuthCallback callback) {
                    callback.onResponse(new PlatformAuthResponse(UNAVAILABLE, "Google services unavailable"));
                    return (req, res, data) -> { };
                }
            });
        }
    }

    public static <T> T a(Class<T> type) {
        return ServiceLocator.get(type);
    }
}
