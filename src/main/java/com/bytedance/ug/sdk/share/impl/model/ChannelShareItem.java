/*
 * Panel item for one share channel whose label and icon are resolved on each call from three
 * sources in turn. The first is the cached values inherited from the base class, the second is the
 * values configured in ShareManager for the channel, and the third is built-in resources for the
 * copy-link, system, SMS and email channels. Other channels with nothing configured get an empty
 * label and whatever icon value the configuration returned. No image URL is offered, so the icon
 * comes from a resource id.
 */
package com.bytedance.ug.sdk.share.impl.model;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ug.sdk.share.ShareRes;
import com.bytedance.ug.sdk.share.api.panel.ShareChannelType;
import com.bytedance.ug.sdk.share.impl.config.ShareManager;
import com.bytedance.ug.sdk.share.impl.monitor.ChannelMonitor;

/**
 * 分享渠道 item
 */
public class ChannelShareItem extends AbstractShareItem {

    private ShareChannelType channelType;

    public ChannelShareItem(ShareChannelType channelType) {
        this.channelType = channelType;
    }

    public ShareChannelType getChannelType() {
        return channelType;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public String getText() {
        if (!TextUtils.isEmpty(cachedTitle)) {
            return cachedTitle;
        }

        // Configuration wins over the built-in strings, which are only consulted when it returns
        // null or empty.
        String text = ShareManager.getInstance().getShareIconText(channelType);
        if (TextUtils.isEmpty(text)) {
            // Without a context no string resource can be read, so the label falls back to an
            // empty string.
            Context context = ChannelMonitor.getInstance().getContext();
            if (context != null) {
                if (channelType == ShareChannelType.COPY_LINK) {
                    text = context.getString(ShareRes.Strings.copyLink);
                } else if (channelType == ShareChannelType.SYSTEM) {
                    text = context.getString(ShareRes.Strings.system);
                } else if (channelType == ShareChannelType.SMS) {
                    text = context.getString(ShareRes.Strings.sms);
                } else if (channelType == ShareChannelType.EMAIL) {
                    text = context.getString(ShareRes.Strings.email);
                } else {
                    text = "";
                }
            } else {
                text = "";
            }
        }
        return text;
    }

    @Override
    public int getIconRes() {
        if (cachedIconRes > 0) {
            return cachedIconRes;
        }

        int iconRes = ShareManager.getInstance().getShareIconResource(channelType);
        // Zero or negative counts as not configured; for a channel outside the four below the
        // configured value is returned as it came, e.g. 0.
        if (iconRes <= 0) {
            if (channelType == ShareChannelType.COPY_LINK) {
                iconRes = ShareRes.Icons.copyLink;
            } else if (channelType == ShareChannelType.SYSTEM) {
                iconRes = ShareRes.Icons.system;
            } else if (channelType == ShareChannelType.SMS) {
                iconRes = ShareRes.Icons.sms;
            } else if (channelType == ShareChannelType.EMAIL) {
                iconRes = ShareRes.Icons.email;
            }
        }
        return iconRes;
    }

    @Override
    public String getIconUrl() {
        return null;
    }
}
