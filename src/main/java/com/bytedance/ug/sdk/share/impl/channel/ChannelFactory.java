/*
 * Maps a share channel type to the object that performs the share. createChannel builds the copy
 * link, SMS, email and system channels itself and asks the ChannelRegistry provider for any other
 * type. getChannelHandler consults the registry only for the QQ, QZONE, Weibo, Facebook and
 * Messenger types. Both return null on null input or when no provider is registered for the type.
 */
package com.bytedance.ug.sdk.share.impl.channel;

import android.content.Context;

import com.bytedance.ug.sdk.share.api.panel.ShareChannelType;
import com.bytedance.ug.sdk.share.impl.channel.base.ChannelHandler;
import com.bytedance.ug.sdk.share.impl.channel.base.ChannelProvider;
import com.bytedance.ug.sdk.share.impl.channel.base.ShareChannel;
import com.bytedance.ug.sdk.share.impl.manager.ChannelRegistry;

public final class ChannelFactory {

    public static ShareChannel createChannel(Context context, ShareChannelType channel) {
        if (context == null || channel == null) {
            return null;
        }
        ShareChannel shareChannel = null;
        switch (channel) {
            case COPY_LINK:
                shareChannel = new CopyLinkChannel(context);
                break;
            case SMS:
                shareChannel = new SmsChannel(context);
                break;
            case EMAIL:
                shareChannel = new EmailChannel(context);
                break;
            case SYSTEM:
                shareChannel = new SystemChannel(context);
                break;
            default:
                // Other channels are provided by registered channel plugins
                ChannelProvider provider = ChannelRegistry.getProvider(channel);
                // With no provider registered for the type, the result stays null, so callers must
                // check for null before sharing.
                if (provider != null) {
                    shareChannel = provider.getChannel(context);
                }
                break;
        }
        return shareChannel;
    }

    public static ChannelHandler getChannelHandler(ShareChannelType channel) {
        ChannelHandler channelHandler = null;
        if (channel == null) {
            return null;
        }
        // Types outside this case list fall to default and yield null, even if a provider is
        // registered for them.
        switch (channel) {
            case QQ:
            case QZONE:
            case WEIBO:
            case WEIBO_SG:
            case FACEBOOK:
            case MESSENGER:
                ChannelProvider provider = ChannelRegistry.getProvider(channel);
                if (provider != null) {
                    channelHandler = provider.getChannelHandler();
                }
                break;
            default:
                break;
        }
        return channelHandler;
    }
}
