/*
 * Marks error responses that can return an attached LoginResponse user.
 */
package com.bytedance.sdk.account.response.model;

import com.bytedance.sdk.account.user.LoginResponse;

public interface HasUser {
    LoginResponse getUser();
}
