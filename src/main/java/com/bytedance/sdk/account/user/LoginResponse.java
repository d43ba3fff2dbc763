package com.bytedance.sdk.account.user;

import org.json.JSONObject;

/**
 * The signed-in user that a passport call answers with: the user's id, secure id and profile.
 */
public class LoginResponse {
    private long userId;
    private String secUid;
    private JSONObject userInfo;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getSecUid() {
        return secUid;
    }

    public void setSecUid(String secUid) {
        this.secUid = secUid;
    }

    /** The user's profile as the server sent it (screen_name, avatar_url, ...). */
    public JSONObject getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(JSONObject userInfo) {
        this.userInfo = userInfo;
    }
}
