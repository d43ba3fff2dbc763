/*
 * Turns a push body into a system notification. showPush takes the application context from the
 * push environment and resolves a channel through checkAndGetValidChannelId, which falls back to
 * createDefaultChannel. When the caller gave no intent it builds one from the launcher activity,
 * then posts the notification under the body's id. Channels only matter from Android O on; below
 * it a channel id is still resolved, but the builder drops it.
 */
package com.bytedance.android.service.manager.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.android.service.manager.push.client.intelligence.IClientFeatureService;
import com.bytedance.android.service.manager.push.client.intelligence.IClientIntelligenceService;
import com.bytedance.common.support.PushEnvironment;
import com.ss.android.message.util.MessageProcessUtils;

import org.json.JSONObject;

/**
 * Shows push bodies ({"id", "title", "text", "channel_id", "open_url"}) as notifications of the
 * app. No click-through statistics are kept on the device, so no user counts as high
 * click-through and no client features are collected.
 */
public class PushExternalService implements IPushExternalService {

    public static final String DEFAULT_CHANNEL_ID = "push";

    /**
     * A channel is kept only when it is non-empty, the device runs O or later, and the manager
     * already knows it; for example "news" with no such channel registered falls through, and
     * "push" is returned after the default channel is made to exist.
     */
    @Override
    public String checkAndGetValidChannelId(Context context, String channelId) {
        if (!TextUtils.isEmpty(channelId) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null && nm.getNotificationChannel(channelId) != null) {
                return channelId;
            }
        }
        createDefaultChannel(context);
        return DEFAULT_CHANNEL_ID;
    }

    @Override
    public void showPush(JSONObject pushBody, int from, PendingIntent contentIntent) {
        // The context comes from the push environment's config provider, not from any argument.
        Context context = PushEnvironment.getInstance().getConfigProvider().getAppInfo().application;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing manager or body posts nothing and reports nothing.
        if (nm == null || pushBody == null) {
            return;
        }
        String channelId = checkAndGetValidChannelId(context, pushBody.optString("channel_id"));
        // Without a caller intent a tap opens the launcher activity, carrying open_url as its data
        // when one is set; an app with no launcher activity gets a notification with no content
        // intent.
        if (contentIntent == null) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            String openUrl = pushBody.optString("open_url");
            if (launch != null) {
                if (!TextUtils.isEmpty(openUrl)) {
                    launch.setData(android.net.Uri.parse(openUrl));
                }
                // Using the push id as request code keeps pushes with different ids from sharing
                // one pending intent; Android 12 and later require an explicit mutability flag.
                contentIntent = PendingIntent.getActivity(context, (int) pushBody.optLong("id"), launch,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }
        }
        // Before O the builder has no channel constructor, so the resolved id goes unused there.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        // A missing title or text becomes an empty string through optString, and an app whose icon
        // is 0 gets a system chat icon.
        builder.setContentTitle(pushBody.optString("title"))
                .setContentText(pushBody.optString("text"))
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                .setAutoCancel(true);
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
        // The notification id is the push id cast to int. A missing id gives 0, and an id past int
        // range keeps only its low 32 bits, so 4294967297 posts as 1. A later push with the same
        // id replaces the earlier one.
        nm.notify((int) pushBody.optLong("id"), builder.build());
    }

    @Override
    public boolean curIsWorkerProcess(Context context) {
        return MessageProcessUtils.isMainProcess(context);
    }

    /**
     * The default channel is made at default importance only if absent; an existing one is left as
     * it is.
     */
    @Override
    public void createDefaultChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null && nm.getNotificationChannel(DEFAULT_CHANNEL_ID) == null) {
                nm.createNotificationChannel(new NotificationChannel(DEFAULT_CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
    }

    /**
     * The callback is called at once, on the caller's thread, with null.
     */
    @Override
    public IClientFeatureService getClientFeatureService() {
        return callBack -> callBack.onFeatureCallBack(null);
    }

    @Override
    public IClientIntelligenceService getClientIntelligenceService() {
        return () -> false;
    }
}
