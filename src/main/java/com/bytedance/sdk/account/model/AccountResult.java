/*
 * Holds the outcome of an account operation: a success flag, error code and message, a retry count
 * and a type fixed at construction. It also turns logout reason strings into integer codes.
 */
package com.bytedance.sdk.account.model;

import android.text.TextUtils;

public class AccountResult {
    public boolean success;
    public int errorCode;
    public String errorMessage;
    public int retryCount;

    public final int type;

    public AccountResult(int type) {
        this.type = type;
    }

    // Maps a logout reason string to its numeric code; unknown reasons map to 3.
    public static int parseLogoutReason(String reason) {
        int code = 0;
        // Null or empty reasons return 0, the same code as "user_logout", so the two cannot be
        // told apart.
        if (TextUtils.isEmpty(reason)) {
            return 0;
        }
        switch (reason) {
            case "user_logout":
                break;
            case "sdk_expired_logout":
                code = 1;
                break;
            case "cancel_account_logout":
                code = 2;
                break;
            case "frontier":
                code = 4;
                break;
            default:
                code = 3;
                break;
        }
        return code;
    }
}
