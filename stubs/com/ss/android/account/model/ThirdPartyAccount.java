// Stand-in for the account SDK's linked third-party account (sign-in service, not rebuilt): its id and name on
// the platform.
package com.ss.android.account.model;

public class ThirdPartyAccount {
    public String accountId;
    public String accountName;
}
