/*
 * Common error fields for account responses, with helpers that classify the numeric error code.
 */
package com.bytedance.sdk.account.response.model;

import android.text.TextUtils;

import org.json.JSONObject;

public abstract class ErrorResponse {
    public int code;
    public JSONObject data;
    public String errorType;
    public String errorUrl;
    public long expiresAt;
    public String message;
    public String rawMessage;
    public int requestCode;
    public int subCode;
    public String token;
    public long timestamp;
    public String url;

    public boolean isRiskError() {
        int code = this.code;
        // Both bounds are exclusive, so 1100 and 1199 are not risk errors, while 1101 to 1198 are.
        return code > 1100 && code < 1199;
    }

    public boolean isVerifyError() {
        int code = this.code;
        // Codes 1101 to 1103 count as verify errors only when a non-empty token is present.
        return (code == 1101 || code == 1102 || code == 1103) && !TextUtils.isEmpty(this.token);
    }

    public ErrorResponse() {
    }

    public ErrorResponse(int requestCode) {
        this.requestCode = requestCode;
    }
}
