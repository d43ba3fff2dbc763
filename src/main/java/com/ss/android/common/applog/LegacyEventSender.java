package com.ss.android.common.applog;

import android.util.Log;

import com.bytedance.applog.util.EventSender;

import org.json.JSONArray;

/**
 * EventLogger's sender while the log is not switched to the bdtracker: the legacy log's upload server is not
 * here, so each batch goes to the app's log.
 */
public class LegacyEventSender implements EventSender {
    @Override
    public void sendLog(String type, JSONArray array) {
        Log.i("AppLog", type + " " + array);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
