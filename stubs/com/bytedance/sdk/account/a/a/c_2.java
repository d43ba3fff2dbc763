// Stand-in for the account SDK's plain call result (sign-in service, not rebuilt): h is the error
// message of a failed call.
package com.bytedance.sdk.account.a.a;

public class c_2 {
    public String h;
}
