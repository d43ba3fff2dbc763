/*
 * Contract for posting notifications built from JSON data and scheduling them by time, with setup
 * through init and attach. Both scheduleAlarm and createPendingIntent take a trigger time in
 * milliseconds plus a JSONObject.
 */
package com.bytedance.push.interfaze;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;

import com.bytedance.push.config.PushConfig;

import org.json.JSONObject;

public interface PushNotifier {

    void init();
    void attach(Application context);

    void handleNotification(Context context, JSONObject data);
    void scheduleAlarm(long triggerAtMillis, JSONObject intent);

    PendingIntent createPendingIntent(long triggerAtMillis, JSONObject intent);

    void setListener(PushConfig iPushListener);

    void reportStatus(String eventName, String pushIds, String messageTypes);
}
