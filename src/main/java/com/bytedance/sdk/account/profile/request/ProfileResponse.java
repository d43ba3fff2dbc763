/*
 * Base response for profile requests; it adds a web URI field that request classes fill in.
 */
package com.bytedance.sdk.account.profile.request;

import com.bytedance.sdk.account.model.callback.BaseResponse;

public class ProfileResponse extends BaseResponse {
    public String webUri;

    public ProfileResponse(boolean success, int type) {
        super(success, type);
    }
}
