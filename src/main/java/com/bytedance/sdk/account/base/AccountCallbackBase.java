package com.bytedance.sdk.account.base;

/** What every account callback is; a request hands its outcome to one. */
public abstract class AccountCallbackBase {
}
