/*
 * Declares a session that stores an operation's result and request, a session key, token and login
 * and remember flags, and exposes the user's id, profile fields, expiry time and LoginResponse.
 */
package com.bytedance.sdk.account.model;

import com.bytedance.sdk.account.user.LoginResponse;

public interface AccountSession {
    void setResult(AccountResult result);

    void setRequest(AccountRequest request);

    void setSessionKey(String sessionKey);

    boolean isLoggedIn();

    void setLoggedIn(boolean loggedIn);

    long getExpireTime();

    void setToken(String token);

    void setRemember(boolean remember);

    String getUserId();

    String getScreenName();

    String getAvatarUrl();

    String getMobile();

    String getEmail();

    LoginResponse getLoginResponse();
}
