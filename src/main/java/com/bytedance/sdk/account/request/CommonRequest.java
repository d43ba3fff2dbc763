/*
 * Sends a GET or POST to a caller-supplied URL with the given params and headers and wraps the
 * reply in an ApiResponse. Both parse hooks keep the response JSON as data and the data object as
 * extra. Only a parsed body with a positive user_id also yields a parsed login user. On success
 * buildResponse may cache result and data until the current time plus the request's cacheTime.
 * post dispatches the response to the callback under a fixed event name.
 */
package com.bytedance.sdk.account.request;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.account.api.BaseRequest;
import com.bytedance.sdk.account.api.ResponseParser;
import com.bytedance.sdk.account.dispatch.RequestDispatcher;
import com.bytedance.sdk.account.model.callback.BaseCallback;
import com.bytedance.sdk.account.model.callback.BaseResponse;
import com.bytedance.sdk.account.model.response.ApiResponse;
import com.bytedance.sdk.account.network.NetworkResponse;
import com.bytedance.sdk.account.network.RequestParams;
import com.bytedance.sdk.account.user.LoginResponse;
import com.bytedance.sdk.account.utils.CacheUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonRequest extends BaseRequest {
    private JSONObject data;
    private JSONObject extra;
    private LoginResponse userInfo;

    private CommonRequest(Context context, RequestParams requestParams, BaseCallback<ApiResponse> callback) {
        super(context, requestParams, callback);
    }

    public static CommonRequest create(Context context, String url, Map<String, String> params, Map<String, String> headers, boolean post, BaseCallback<ApiResponse> callback) {
        return new CommonRequest(context, buildRequest(url, params, headers, post), callback);
    }

    /**
     * The post flag alone chooses buildPost or buildGet; params and headers are passed through as
     * given.
     */
    private static RequestParams buildRequest(String url, Map<String, String> params, Map<String, String> headers, boolean post) {
        RequestParams.Builder builder = new RequestParams.Builder().setUrl(url).setParams(params).setHeaders(headers);
        if (post) {
            return builder.buildPost();
        }
        return builder.buildGet();
    }

    @Override
    protected void parseHeader(JSONObject dataJson, JSONObject responseJson) {
        this.data = responseJson;
        this.extra = dataJson;
    }

    @Override
    protected void parseBody(JSONObject responseJson, JSONObject dataJson) throws CloneNotSupportedException, JSONException {
        this.data = responseJson;
        this.extra = dataJson;
        // A missing or non-numeric user_id counts as 0, so no user is parsed; for example, user_id
        // 42 with a non-empty URL triggers parseLogin.
        if (!TextUtils.isEmpty(this.params.url) && this.extra.optLong("user_id", 0) > 0) {
            this.userInfo = ResponseParser.LoginParser.parseLogin(responseJson);
        }
    }

    protected ApiResponse buildResponse(boolean success, NetworkResponse networkResponse) {
        ApiResponse apiResponse = new ApiResponse(success, 10055);
        if (!success) {
            apiResponse.data = networkResponse.json;
            apiResponse.expiresAt = networkResponse.expiresAt;
        } else {
            apiResponse.user = this.userInfo;
        }
        // result and extra are set on both paths, so a failed reply still exposes what the parse
        // hooks stored, or null if neither ran.
        apiResponse.result = this.data;
        apiResponse.extra = this.extra;
        // Successful responses are cached when the request asks for it
        if (success && networkResponse.request.cacheTime > 0) {
            // The entry is keyed by the response URL plus the request params and expires at the
            // current time plus cacheTime; for example, cacheTime 60000 written at time T expires
            // at T + 60000 ms.
            String cacheKey = CacheUtils.keyOf(networkResponse.url);
            Map<String, String> params = networkResponse.request.params;
            JSONObject cacheJson = new JSONObject();
            try {
                cacheJson.put("result", apiResponse.result);
                cacheJson.put("data", apiResponse.extra);
                CacheUtils.getCache().put(cacheKey, params, cacheJson.toString(), System.currentTimeMillis() + networkResponse.request.cacheTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return apiResponse;
    }

    @Override
    protected BaseResponse createResponse(boolean success, NetworkResponse networkResponse) {
        return buildResponse(success, networkResponse);
    }

    @Override
    public void post(BaseResponse baseResponse) {
        post((ApiResponse) baseResponse);
    }

    public void post(ApiResponse apiResponse) {
        RequestDispatcher.dispatch("passport_sdk_common_request", null, null, apiResponse, this.callback);
    }
}
