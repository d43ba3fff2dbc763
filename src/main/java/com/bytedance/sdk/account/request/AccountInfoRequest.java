/*
 * Posts an account info query tagged with a scene, adding settings from the account manager's
 * settings provider when one exists. parseHeader stores a failed result holding the response JSON
 * and a name or error_name. parseBody stores a successful result holding parsed account info.
 * buildResponse reuses whichever stored object exists and overwrites its success flag, or creates
 * a fresh one when neither hook ran. post then dispatches the result to the callback under a fixed
 * event name.
 */
package com.bytedance.sdk.account.request;

import android.content.Context;

import com.bytedance.sdk.account.api.BaseRequest;
import com.bytedance.sdk.account.api.ResponseParser;
import com.bytedance.sdk.account.dispatch.RequestDispatcher;
import com.bytedance.sdk.account.model.AccountUrls;
import com.bytedance.sdk.account.model.account.AccountInfoCallback;
import com.bytedance.sdk.account.model.callback.BaseResponse;
import com.bytedance.sdk.account.model.response.AccountInfoResponse;
import com.bytedance.sdk.account.network.NetworkResponse;
import com.bytedance.sdk.account.network.RequestParams;
import com.ss.android.AccountSettings;
import com.ss.android.account.AccountManager;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountInfoRequest extends BaseRequest {
    /**
     * Shared between the parse hooks and buildResponse; each hook replaces it, so the last one to
     * run wins.
     */
    private AccountInfoResponse accountInfoResult;

    private AccountInfoRequest(Context context, RequestParams requestParams, AccountInfoCallback callback) {
        super(context, requestParams, callback);
    }

    public static AccountInfoRequest create(Context context, String scene, AccountInfoCallback callback) {
        // Settings are null when no provider is registered; getSettings(true) is called only when
        // a provider exists.
        AccountSettings settings = AccountManager.getSettingsProvider() != null ? AccountManager.getSettingsProvider().getSettings(true) : null;
        return new AccountInfoRequest(context, new RequestParams.Builder().addQuery("scene", scene).setUrl(AccountUrls.getAccountInfoUrl()).addSettings(settings).buildPost(), callback);
    }

    @Override
    protected void parseHeader(JSONObject dataJson, JSONObject responseJson) {
        AccountInfoResponse accountInfoResponse = new AccountInfoResponse(false, 10017);
        this.accountInfoResult = accountInfoResponse;
        accountInfoResponse.result = responseJson;
        // name takes precedence, and error_name is read only when name is absent.
        if (dataJson.has("name")) {
            this.accountInfoResult.name = dataJson.optString("name");
        } else if (dataJson.has("error_name")) {
            this.accountInfoResult.name = dataJson.optString("error_name");
        }
    }

    @Override
    protected void parseBody(JSONObject responseJson, JSONObject dataJson) throws CloneNotSupportedException, JSONException {
        AccountInfoResponse accountInfoResponse = new AccountInfoResponse(true, 10017);
        this.accountInfoResult = accountInfoResponse;
        accountInfoResponse.result = responseJson;
        // If parseAccountInfo throws, accountInfoResult is already a success-flagged object with
        // no account info assigned.
        this.accountInfoResult.accountInfo = ResponseParser.LoginParser.parseAccountInfo(responseJson, dataJson);
    }

    protected AccountInfoResponse buildResponse(boolean success, NetworkResponse networkResponse) {
        AccountInfoResponse accountInfoResponse;
        AccountInfoResponse parsedResponse = this.accountInfoResult;
        if (parsedResponse == null) {
            accountInfoResponse = new AccountInfoResponse(success, 10017);
        } else {
            // The success argument overrides the flag the parse hook set, so a result parsed from
            // the header can still be reported as successful.
            parsedResponse.success = success;
            accountInfoResponse = this.accountInfoResult;
        }
        // Failed responses also carry the raw network JSON and its expiry, whether or not a parsed
        // result existed.
        if (!success) {
            accountInfoResponse.data = networkResponse.json;
            accountInfoResponse.expiresAt = networkResponse.expiresAt;
        }
        return accountInfoResponse;
    }

    @Override
    protected BaseResponse createResponse(boolean success, NetworkResponse networkResponse) {
        return buildResponse(success, networkResponse);
    }

    @Override
    public void post(BaseResponse baseResponse) {
        post((AccountInfoResponse) baseResponse);
    }

    public void post(AccountInfoResponse accountInfoResponse) {
        RequestDispatcher.dispatch("passport_account_info", null, null, accountInfoResponse, this.callback);
    }
}
