// Stand-in for the platform-auth SDK's Google configuration (outside code, no registry serves it): the Google app id
// that d_2.a(context, config) sets the Google service up with.
package com.bytedance.sdk.account.platform.b;

public class b_2 {
    public final String appId;

    public b_2(String appId) {
        this.appId = appId;
    }
}
