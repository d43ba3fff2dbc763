/*
 * Sends an avatar file as a multipart request to the profile upload URL and turns the outcome into
 * an UploadAvatarResponse. webUri is filled by parseBody and read by buildResponse, so the body
 * must be parsed before the response is built. post then dispatches the response to the caller's
 * callback under a fixed event name.
 */
package com.bytedance.sdk.account.profile.request.update;

import android.content.Context;

import com.bytedance.sdk.account.api.BaseRequest;
import com.bytedance.sdk.account.dispatch.RequestDispatcher;
import com.bytedance.sdk.account.model.callback.BaseResponse;
import com.bytedance.sdk.account.network.NetworkResponse;
import com.bytedance.sdk.account.network.RequestParams;
import com.bytedance.sdk.account.profile.ProfileUrls;

import org.json.JSONObject;

public class UploadAvatarRequest extends BaseRequest {
    /**
     * Holds the parsed web_uri between parseBody and buildResponse; it stays null if the body is
     * never parsed.
     */
    private String webUri;

    public UploadAvatarRequest(Context context, RequestParams requestParams, UploadAvatarCallback callback) {
        super(context, requestParams, callback);
    }

    public static UploadAvatarRequest create(Context context, String avatar, UploadAvatarCallback callback) {
        // The avatar (the picture's path) is sent as the multipart file part "avatar".
        return new UploadAvatarRequest(context, new RequestParams.Builder().setUrl(ProfileUrls.getUploadAvatarUrl()).addFile("avatar", avatar).buildMultipart(), callback);
    }

    @Override
    protected void parseHeader(JSONObject dataJson, JSONObject responseJson) {
    }

    @Override
    protected void parseBody(JSONObject responseJson, JSONObject dataJson) {
        // optString does not throw when web_uri is missing, so a body without it still produces a
        // successful response.
        this.webUri = dataJson.optString("web_uri");
    }

    protected UploadAvatarResponse buildResponse(boolean success, NetworkResponse networkResponse) {
        UploadAvatarResponse uploadAvatarResponse = new UploadAvatarResponse(success, 80002);
        if (success) {
            uploadAvatarResponse.webUri = this.webUri;
        } else {
            // On failure the raw JSON and its expiry are copied from the network response, and
            // webUri is left unset.
            uploadAvatarResponse.data = networkResponse.json;
            uploadAvatarResponse.expiresAt = networkResponse.expiresAt;
        }
        return uploadAvatarResponse;
    }

    @Override
    protected BaseResponse createResponse(boolean success, NetworkResponse networkResponse) {
        return buildResponse(success, networkResponse);
    }

    @Override
    public void post(BaseResponse baseResponse) {
        // The cast holds because createResponse in this class always returns an
        // UploadAvatarResponse.
        submit((UploadAvatarResponse) baseResponse);
    }

    public void submit(UploadAvatarResponse uploadAvatarResponse) {
        RequestDispatcher.dispatch("user_update_upload_avatar", null, null, uploadAvatarResponse, this.callback);
    }
}
