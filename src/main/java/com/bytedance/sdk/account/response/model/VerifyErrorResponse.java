/*
 * Error response for a verification step, holding the submitted username, password, status and
 * ticket plus an optional user.
 */
package com.bytedance.sdk.account.response.model;

import com.bytedance.sdk.account.user.LoginResponse;

public class VerifyErrorResponse extends ErrorResponse implements HasUser {
    public String password;
    public Integer status;
    public String ticket;
    public LoginResponse user;
    public String username;

    public VerifyErrorResponse(String username, String password, Integer status, String ticket) {
        // The request code is fixed at 24 for every instance.
        super(24);
        this.username = username;
        this.password = password;
        this.status = status;
        this.ticket = ticket;
    }

    @Override
    public LoginResponse getUser() {
        return this.user;
    }
}
