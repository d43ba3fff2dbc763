// Stand-in for the token SDK's account settings type (sign-in service, not rebuilt): one key and
// value sent with an account info request.
package com.ss.android;

public interface AccountSettings {
    String getKey();

    String getValue();
}
