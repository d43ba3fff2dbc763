package com.bytedance.sdk.account.platform.base;

import android.os.Bundle;

/** A third-party sign-in that gave no code: its error code and message. */
public class PlatformAuthResponse {
    public final int code;
    public final String message;
    public boolean cancelled;
    public Bundle extras;
    public String scopes;
    public String state;

    public PlatformAuthResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
