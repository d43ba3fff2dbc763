// Stand-in for the account SDK's config (sign-in service, not rebuilt): what the app gives the SDK at init: the
// account host, the context, its switches, the event reporter, the verifier and the security-report initializer.
package com.ss.android;

import android.content.Context;

import com.ss.android.account.initializer.AccountInitializer;

public abstract class a_2 {
    public abstract String a();

    public abstract Context b();

    public abstract boolean c();

    public abstract boolean d();

    public abstract com.bytedance.sdk.account.utils.e e();

    public abstract com.ss.android.account.a.b_2 f();

    public abstract AccountInitializer g();

    public abstract boolean h();
}
