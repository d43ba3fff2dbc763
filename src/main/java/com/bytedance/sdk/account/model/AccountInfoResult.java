/*
 * An AccountResult subtype that adds a public JSON object field, extraData.
 */
package com.bytedance.sdk.account.model;

import org.json.JSONObject;

public class AccountInfoResult extends AccountResult {
    public JSONObject extraData;

    public AccountInfoResult(int type) {
        super(type);
    }
}
