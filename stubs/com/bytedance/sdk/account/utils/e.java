// Stand-in for the account SDK's event reporter type (sign-in service, not rebuilt): where the SDK sends its events
// and the signed-in user's id and session key.
package com.bytedance.sdk.account.utils;

import org.json.JSONObject;

public interface e {
    void a(String event, JSONObject params);

    void a(long userId, String sessionKey);
}
