/*
 * A CallbackResult for logout carrying a public token and a protected userName set through
 * setUserName.
 */
package com.bytedance.sdk.account.model.callback;

public class AccountLogoutCallback extends CallbackResult {
    protected String userName;
    public String token;

    public AccountLogoutCallback(boolean success, int code) {
        super(success, code);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
