package com.bytedance.sdk.account.api.client.callback;

/** Hears that an api client's send failed. */
public interface ApiError {
}
