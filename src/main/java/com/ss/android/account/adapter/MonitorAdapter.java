/*
 * Bridges the account SDK's monitor callbacks to AppLog. One overload records the user id and
 * session key; the other forwards a named event and its JSON parameters through onEventV3.
 */
package com.ss.android.account.adapter;

import com.bytedance.sdk.account.utils.e;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.lib.AppLogNewUtils;

import org.json.JSONObject;

public class MonitorAdapter implements e {
    @Override // com.bytedance.sdk.account.utils.e
    public void a(long userId, String sessionKey) {
        AppLog.setUserId(userId);
        AppLog.setSessionKey(sessionKey);
    }

    @Override // com.bytedance.sdk.account.utils.e
    public void a(String event, JSONObject params) {
        AppLogNewUtils.onEventV3(event, params);
    }
}
