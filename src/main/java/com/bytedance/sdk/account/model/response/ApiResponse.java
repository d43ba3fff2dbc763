package com.bytedance.sdk.account.model.response;

import com.bytedance.sdk.account.model.callback.BaseResponse;
import com.bytedance.sdk.account.user.LoginResponse;

import org.json.JSONObject;

/** A common request's outcome: the raw answer, its data and the user it names. */
public class ApiResponse extends BaseResponse {
    public JSONObject result;
    public JSONObject extra;
    public LoginResponse user;

    public ApiResponse(boolean success, int type) {
        super(success, type);
    }
}
