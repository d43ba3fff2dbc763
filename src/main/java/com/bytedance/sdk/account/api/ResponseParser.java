/*
 * Turns passport answers into model objects: parseLogin reads a login answer's "data" into a
 * LoginResponse, and parseAccountInfo wraps an already extracted data object in an AccountInfo.
 */
package com.bytedance.sdk.account.api;

import com.bytedance.sdk.account.model.info.AccountInfo;
import com.bytedance.sdk.account.user.LoginResponse;
import com.ss.android.account.model.ThirdPartyAccount;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Reads passport answers. */
public class ResponseParser {
    public static class LoginParser {
        /** The user of an answer's "data": ids, profile, mobile and its country code, the linked third-party accounts ("connects"). */
        public static LoginResponse parseLogin(JSONObject responseJson) {
            JSONObject data = responseJson.optJSONObject("data");
            // With no "data" object every field falls back to the opt defaults, 0 for numbers and
            // "" for strings, instead of failing.
            if (data == null) data = new JSONObject();
            LoginResponse user = new LoginResponse();
            user.setUserId(data.optLong("user_id"));
            user.setSecUid(data.optString("sec_user_id"));
            user.setUserInfo(data);
            user.mobileNumber = data.optString("mobile");
            user.setCountryCode(data.optInt("country_code"));
            Map<String, ThirdPartyAccount> accounts = new HashMap<>();
            JSONArray connects = data.optJSONArray("connects");
            for (int i = 0; connects != null && i < connects.length(); i++) {
                JSONObject connect = connects.optJSONObject(i);
                // Entries that are not objects are skipped; accounts are keyed by "platform", so a
                // second entry for the same platform replaces the first, and an entry without one
                // is stored under "".
                if (connect == null) continue;
                ThirdPartyAccount account = new ThirdPartyAccount();
                account.accountId = connect.optString("platform_uid");
                account.accountName = connect.optString("platform_screen_name");
                accounts.put(connect.optString("platform"), account);
            }
            user.setThirdPartyAccounts(accounts);
            return user;
        }

        public static AccountInfo parseAccountInfo(JSONObject responseJson, JSONObject dataJson) {
            // The info is marked successful whatever dataJson holds; dataJson must not be null.
            AccountInfo info = new AccountInfo(true, 10017);
            info.userId = dataJson.optLong("user_id");
            info.secUid = dataJson.optString("sec_user_id");
            info.data = dataJson;
            return info;
        }
    }
}
