package com.bytedance.sdk.account.model.response;

import com.bytedance.sdk.account.model.callback.BaseResponse;
import com.bytedance.sdk.account.model.info.AccountInfo;

import org.json.JSONObject;

/** An account info request's outcome: the raw answer, the error's name, the parsed info. */
public class AccountInfoResponse extends BaseResponse {
    public JSONObject result;
    public String name;
    public AccountInfo accountInfo;

    public AccountInfoResponse(boolean success, int type) {
        super(success, type);
    }
}
