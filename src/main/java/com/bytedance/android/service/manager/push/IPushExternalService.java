package com.bytedance.android.service.manager.push;

import android.app.PendingIntent;
import android.content.Context;

import com.bytedance.android.service.manager.push.client.intelligence.IClientFeatureService;
import com.bytedance.android.service.manager.push.client.intelligence.IClientIntelligenceService;

import org.json.JSONObject;

/**
 * Push display and the process facts that pull asks of the push SDK.
 */
public interface IPushExternalService {

    /** The channel to post on: the given one when it exists, else the default channel. */
    String checkAndGetValidChannelId(Context context, String channelId);

    /** Shows a push body as a notification; a null intent opens the app's launcher activity. */
    void showPush(JSONObject pushBody, int from, PendingIntent contentIntent);

    /** The worker process is the app's main process. */
    boolean curIsWorkerProcess(Context context);

    void createDefaultChannel(Context context);

    IClientFeatureService getClientFeatureService();

    IClientIntelligenceService getClientIntelligenceService();
}
