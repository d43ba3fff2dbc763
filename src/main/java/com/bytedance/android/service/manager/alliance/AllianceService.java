package com.bytedance.android.service.manager.alliance;

import com.bytedance.push.utils.Logger;

import org.json.JSONObject;

/**
 * No signing key ships with the app, so no signature verifies: content that needs a signature is
 * refused. No event server runs here, so events go to the push log.
 */
public class AllianceService implements IAllianceService {

    @Override
    public boolean verifySign(String contentData, String signature) {
        Logger.w("AllianceService", "no key to verify the signature with");
        return false;
    }

    @Override
    public void onEventV3WithHttp(boolean isImmediately, String eventName, JSONObject params) {
        Logger.i("AllianceService", eventName + " " + params);
    }
}
