/*
 * An EventSender that passes events and the enabled check to BdTrackerUtils, keyed by the
 * device-register app id. EventLogger picks this class when AppLog reports the bdtracker switch as
 * on.
 */
package com.ss.android.common.applog;

import com.bytedance.applog.util.BdTrackerUtils;
import com.bytedance.applog.util.EventSender;

import org.json.JSONArray;

public class BdTrackerEventSender implements EventSender {
    @Override
    public void sendLog(String type, JSONArray array) {
        // The app id is turned into a string with String.valueOf on every call, so each call uses
        // the current id.
        BdTrackerUtils.sendLog(String.valueOf(com.ss.android.deviceregister.DeviceRegisterManager.getAid()), type, array);
    }

    @Override
    public boolean isEnabled() {
        return BdTrackerUtils.isEnabled(String.valueOf(com.ss.android.deviceregister.DeviceRegisterManager.getAid()));
    }
}
