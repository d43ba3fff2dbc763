/*
 * A CallbackResult carrying a user's details: a LoginResponse, id, screen name, avatar URL, email,
 * mobile, expiry time and AuthInfo. The session key is private and can only be set here, not read.
 */
package com.bytedance.sdk.account.model.callback;

import com.bytedance.sdk.account.platform.auth.AuthInfo;
import com.bytedance.sdk.account.user.LoginResponse;

public class AccountUserCallback extends CallbackResult {
    public LoginResponse accountInfo;
    public String avatarUrl;
    public AuthInfo authInfo;
    public String email;
    public long expireTime;
    public String mobile;
    public String screenName;
    private String sessionKey;
    public long userId;

    public AccountUserCallback(boolean success, int code) {
        super(success, code);
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }
}
