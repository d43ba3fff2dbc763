/*
 * Supplies the share panel with a resource-based name and icon for com.whatsapp. It creates a new
 * WhatsAppChannel from the caller's context on every getChannel call.
 */
package com.bytedance.ug.sdk.share.channel.whatsapp;

import android.content.Context;

import com.bytedance.ug.sdk.share.impl.channel.base.ChannelHandler;
import com.bytedance.ug.sdk.share.impl.channel.base.ChannelProvider;
import com.bytedance.ug.sdk.share.impl.channel.base.ShareChannel;
import com.bytedance.ug.sdk.share.impl.util.IntentUtils;
import com.bytedance.whatsapp.R;

public class WhatsAppChannelFactory implements ChannelProvider {

    public static final String PACKAGE_NAME = "com.whatsapp";

    /**
     * Used only to resolve the channel name string.
     */
    private Context mContext;

    public WhatsAppChannelFactory(Context context) {
        mContext = context;
    }

    @Override
    public ShareChannel getChannel(Context context) {
        return new WhatsAppChannel(context);
    }

    @Override
    public String getChannelName() {
        return mContext.getString(R.string.channel_name);
    }

    @Override
    public int getChannelIcon() {
        return R.drawable.channel_icon;
    }

    @Override
    public String getPackageName() {
        return PACKAGE_NAME;
    }

    /**
     * Returns true whenever the package is not enabled; it is evaluated again on each call.
     */
    public boolean needFiltered() {
        return !IntentUtils.isPackageEnabled(PACKAGE_NAME);
    }

    @Override
    public ChannelHandler getChannelHandler() {
        return null;
    }
}
