// Stand-in for the BdTuring verification SDK's device identifiers (sign-in verification service, not rebuilt): the
// device id, install id and open udid that the app gives it.
package com.bytedance.bdturing;

public abstract class a_2 {
    public abstract String a();

    public abstract String b();

    public abstract String c();
}
