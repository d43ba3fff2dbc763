package com.bytedance.sdk.account.model.callback;

import org.json.JSONObject;

/** A passport request's outcome; a failed one carries the raw answer and when it expires. */
public class BaseResponse extends CallbackResult {
    public JSONObject data;
    public long expiresAt;

    public BaseResponse(boolean success, int type) {
        super(success, type);
    }
}
