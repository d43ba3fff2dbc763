package com.bytedance.sdk.account.api.response;

/** A passport answer's code and message. */
public class AccountResponse {
    public int code;
    public String message;
}
