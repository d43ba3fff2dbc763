package com.bytedance.android.service.manager.alliance;

import org.json.JSONObject;

/**
 * Signature checks of server content and the push SDK's event upload.
 */
public interface IAllianceService {

    boolean verifySign(String contentData, String signature);

    void onEventV3WithHttp(boolean isImmediately, String eventName, JSONObject params);
}
