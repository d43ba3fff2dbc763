package com.bytedance.sdk.account.model.callback;

/**
 * The outcome of one passport call: whether it succeeded, which call it was (api), and the server's
 * error code and message when it failed.
 */
public class CallbackResult {
    public boolean success;
    public int api;
    public int errorCode;
    public String errorMessage;

    public CallbackResult(boolean success, int api) {
        this.success = success;
        this.api = api;
    }
}
