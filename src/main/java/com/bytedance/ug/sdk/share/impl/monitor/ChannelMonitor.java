package com.bytedance.ug.sdk.share.impl.monitor;

import android.content.Context;
import com.bytedance.ug.sdk.share.api.callback.ShareActionListener;
import com.bytedance.ug.sdk.share.api.panel.ShareChannelType;
import com.bytedance.ug.sdk.share.impl.config.ShareManager;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * State of the share in flight: the application context, the channel last tried and the listener
 * that gets the result of a channel which answers later through another activity.
 */
public class ChannelMonitor {
    private static final ChannelMonitor INSTANCE = new ChannelMonitor();

    private Context context;
    private ShareChannelType channelType;
    private long recordTime;
    private ShareActionListener shareListener;

    public static ChannelMonitor getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public void record(ShareChannelType channel) {
        channelType = channel;
        recordTime = System.currentTimeMillis();
    }

    public ShareChannelType getChannelType() {
        return channelType;
    }

    public void setShareListener(ShareActionListener listener) {
        shareListener = listener;
    }

    public ShareActionListener getShareListener() {
        return shareListener;
    }

    /** Sends the channel of the finished share and the time since it was tried. */
    public void reportResult() {
        if (channelType == null) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("channel", ShareChannelType.getShareItemTypeName(channelType));
            params.put("duration", System.currentTimeMillis() - recordTime);
        } catch (JSONException ignored) {
        }
        ShareManager.getInstance().logEvent("share_channel_result", params);
    }

    public void onShareFinished() {
        reportResult();
        reset();
    }

    public void reset() {
        channelType = null;
        shareListener = null;
    }
}
