// Stand-in for the account SDK's send-code callback (sign-in service, not rebuilt).
package com.bytedance.sdk.account.h.b.a;

public abstract class b_2 extends com.bytedance.sdk.account.b_2<com.bytedance.sdk.account.a.a.d_2<com.bytedance.sdk.account.h.a.e>> {
}
