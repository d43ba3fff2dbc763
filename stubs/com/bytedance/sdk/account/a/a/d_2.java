// Stand-in for the account SDK's call response (sign-in service, not rebuilt): n is the call's result object.
package com.bytedance.sdk.account.a.a;

public class d_2<T> {
    public T n;
}
