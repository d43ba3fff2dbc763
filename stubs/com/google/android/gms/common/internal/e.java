// Stand-in for Play Services' ClientSettings (obfuscated name e): the account a client acts for (none here).
package com.google.android.gms.common.internal;

public class e {

    public final String accountName;

    public e(String accountName) {
        this.accountName = accountName;
    }
}
