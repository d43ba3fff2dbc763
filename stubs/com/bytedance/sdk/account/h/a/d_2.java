// Stand-in for the account SDK's code sign-in result (sign-in service, not rebuilt): c is the error message of a failed
// call.
package com.bytedance.sdk.account.h.a;

public class d_2 {
    public String c;
}
