// Stand-in for the account SDK's upload callback (sign-in service, not rebuilt): onFailure gets
// the error code of an upload that did not reach a server.
package com.bytedance.sdk.account.f.a.a;

public abstract class a_2 {
    public abstract void onFailure(Object response, int errorCode);
}
