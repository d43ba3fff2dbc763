package com.bytedance.sdk.account.save.callback;

/** Gets whether an account was saved. */
public interface SaveCallback {
    void onSuccess();

    void onFailure(int code, String message);
}
