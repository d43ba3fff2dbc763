package com.bytedance.sdk.account.user;

import com.ss.android.account.model.ThirdPartyAccount;

import org.json.JSONObject;

import java.util.Map;

/**
 * The signed-in user that a passport call answers with: the user's id, secure id and profile.
 */
public class LoginResponse {
    private long userId;
    private String secUid;
    private JSONObject userInfo;
    private int countryCode;
    private Map<String, ThirdPartyAccount> thirdPartyAccounts;
    public String mobileNumber;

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

    public int getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    /** The user's linked third-party accounts, by platform. */
    public Map<String, ThirdPartyAccount> getThirdPartyAccounts() {
        return thirdPartyAccounts;
    }

    public void setThirdPartyAccounts(Map<String, ThirdPartyAccount> thirdPartyAccounts) {
        this.thirdPartyAccounts = thirdPartyAccounts;
    }
}
