package com.bytedance.sdk.account.api.client.callback;

/** Hears the outcome of an api client's request. */
public interface ApiResponse {
}
