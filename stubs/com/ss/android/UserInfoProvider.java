// Stand-in for the token SDK's user info provider type (sign-in service, not rebuilt).
package com.ss.android;

public interface UserInfoProvider {
    AccountSettings getAccountSettings(boolean refresh);
}
