package com.bytedance.sdk.account.model;

/** The request a session was signed in by. */
public class AccountRequest {
}
