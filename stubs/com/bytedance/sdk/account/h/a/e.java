// Stand-in for the account SDK's send-code result (sign-in service, not rebuilt): c is the error message of a failed call.
package com.bytedance.sdk.account.h.a;

public class e {
    public String c;
}
