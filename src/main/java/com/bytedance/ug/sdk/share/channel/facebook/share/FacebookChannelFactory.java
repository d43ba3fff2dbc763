/*
 * Describes the Facebook channel to the share framework: its name, icon and package, plus
 * factories for the share channel and the activity-result handler.
 */
package com.bytedance.ug.sdk.share.channel.facebook.share;

import android.content.Context;

import com.bytedance.share.R;
import com.bytedance.ug.sdk.share.impl.channel.base.ChannelHandler;
import com.bytedance.ug.sdk.share.impl.channel.base.ChannelProvider;
import com.bytedance.ug.sdk.share.impl.channel.base.ShareChannel;
import com.bytedance.ug.sdk.share.impl.util.IntentUtils;

/**
 * FB渠道工厂类
 */

public class FacebookChannelFactory implements ChannelProvider {
    public static final String PACKAGE_NAME = "com.facebook.katana";
    private Context mContext;

    public FacebookChannelFactory(Context context) {
        mContext = context;
    }

    @Override
    public String getChannelName() {
        return mContext.getString(R.string.facebook_channel_name);
    }

    @Override
    public int getChannelIcon() {
        return R.drawable.facebook_channel_icon;
    }

    @Override
    public ShareChannel getChannel(Context context){
        // Each call builds a new FacebookShareChannel, whose constructor replaces the
        // CallbackManager held by FacebookCallbackHolder.
        return new FacebookShareChannel(context);
    }

    @Override
    public String getPackageName() {
        return PACKAGE_NAME;
    }

    /**
     * True when the Facebook package is not enabled, meaning the channel should be left out.
     */
    public boolean needFiltered() {
        return !IntentUtils.isPackageEnabled(PACKAGE_NAME);
    }

    @Override
    public ChannelHandler getChannelHandler() {
        // Returns a new handler on each call; every handler reads the same shared holder, so any
        // of them forwards results.
        return new FacebookActivityResultHandler();
    }
}
