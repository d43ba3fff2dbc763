// Stand-in for the account SDK's call callback (sign-in service, not rebuilt): a(result) on
// success, a(result, errorCode) on failure.
package com.bytedance.sdk.account;

public abstract class b_2<T> {
    public abstract void a(T success);

    public abstract void a(T fail, int errorCode);
}
