/*
 * Contract for moving a push through the SDK: it sends a notification, reports an event, handles a
 * JSON payload either normally or silently with an option to clear the notification, processes a
 * PushBody into a boolean outcome, and fetches an IntelligenceResult for a PushMessage.
 */
package com.bytedance.push.interfaze;

import android.content.Context;

import com.bytedance.push.PushBody;
import com.bytedance.push.PushMessage;
import com.bytedance.push.client.intelligence.IntelligenceResult;

import org.json.JSONObject;

/**
 * 一个推送的消息流分发器
 */
public interface PushDispatcher {
    void sendNotification(Context context, String action, int type);

    void reportEvent(String type, int msg_type, String data);

    void handlePayload(JSONObject payload, int key, String extra);

    void handlePayloadSilently(JSONObject payload, int key, String extra, boolean clearNotification);

    boolean processPush(int ncArriveTag, PushBody body, boolean needSendClick, boolean showNotification, boolean needUpload, String tag, long delayLoadTime);

    IntelligenceResult getIntelligence(PushMessage pushBody);
}
