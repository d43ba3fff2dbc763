package com.bytedance.sdk.account.model.info;

import com.bytedance.sdk.account.model.callback.CallbackResult;

import org.json.JSONObject;

/** The signed-in account's info as the passport answers it (the outcome of an account info query). */
public class AccountInfo extends CallbackResult {
    public long userId;
    public String secUid;
    public JSONObject data;

    public AccountInfo(boolean success, int api) {
        super(success, api);
    }
}
