/*
 * Holds the client code AuthHelper reads through the service locator for each authorization
 * request.
 */
package com.bytedance.sdk.account.platform.auth;

import com.bytedance.sdk.account.platform.api.AuthInfoProvider;

public class AuthInfo implements AuthInfoProvider {
    private String code;

    public AuthInfo(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
