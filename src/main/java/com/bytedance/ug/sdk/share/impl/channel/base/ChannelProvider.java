package com.bytedance.ug.sdk.share.impl.channel.base;

import android.content.Context;

/** A share channel plug-in: its channel, name, icon, target package and result handler. */
public interface ChannelProvider {
    ShareChannel getChannel(Context context);

    String getChannelName();

    int getChannelIcon();

    String getPackageName();

    ChannelHandler getChannelHandler();
}
