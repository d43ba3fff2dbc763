/*
 * Response to an avatar upload; its getter exposes the inherited web URI, which stays null on the
 * failure path.
 */
package com.bytedance.sdk.account.profile.request.update;

import com.bytedance.sdk.account.profile.request.ProfileResponse;

public class UploadAvatarResponse extends ProfileResponse {
    public UploadAvatarResponse(boolean success, int type) {
        super(success, type);
    }

    public String getWebUri() {
        return this.webUri;
    }
}
