// Stand-in for the BdTuring verification SDK's login callback (sign-in verification service, not rebuilt): a(token)
// once the user is signed in again.
package com.bytedance.bdturing.loginverify;

public interface b_2 {
    void a(String token);
}
