/*
 * Error response that can also carry a mobile number, a ticket and a LoginResponse user, which
 * getUser returns.
 */
package com.bytedance.sdk.account.response.model;

import com.bytedance.sdk.account.user.LoginResponse;

public class UserErrorResponse extends ErrorResponse implements HasUser {
    public String mobile;
    public String ticket;
    public LoginResponse user;

    @Override
    public LoginResponse getUser() {
        return this.user;
    }
}
