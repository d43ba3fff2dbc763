/*
 * A CallbackResult carrying a typed AccountResponse whose code and message are copied into
 * errorCode and errorMessage.
 */
package com.bytedance.sdk.account.model.callback;

import com.bytedance.sdk.account.api.response.AccountResponse;

public class AccountDataCallback<T extends AccountResponse> extends CallbackResult {
    public T data;

    public AccountDataCallback(boolean success, int code, T data) {
        super(success, code);
        this.data = data;
        // data must not be null here, since it is dereferenced.
        this.errorCode = data.code;
        this.errorMessage = data.message;
    }
}
