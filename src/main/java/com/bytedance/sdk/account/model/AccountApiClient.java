/*
 * Declares a client with two calls: request takes a path, an int type, string parameters and an
 * ApiResponse, and send takes a path, two strings and an ApiError.
 */
package com.bytedance.sdk.account.model;

import java.util.Map;

import com.bytedance.sdk.account.api.client.callback.ApiError;
import com.bytedance.sdk.account.api.client.callback.ApiResponse;

public interface AccountApiClient {
    void request(String path, int type, Map<String, String> params, ApiResponse response);

    void send(String path, String data, String extra, ApiError error);
}
