package com.bytedance.sdk.account.save.callback;

/** Gets whether a change to the saved accounts worked. */
public interface ResultCallback {
    void onSuccess();

    void onFailure(int code, String message);
}
