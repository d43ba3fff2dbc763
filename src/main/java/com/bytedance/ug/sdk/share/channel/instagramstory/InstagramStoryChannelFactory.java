/*
 * Registers the story channel with the share panel. The name and icon come from this module's
 * resources, the package is the same one the plain channel uses, and each getChannel call returns
 * a new InstagramStoryChannel.
 */
package com.bytedance.ug.sdk.share.channel.instagramstory;

import android.content.Context;

import com.bytedance.instagramstory.R;
import com.bytedance.ug.sdk.share.impl.channel.base.ChannelHandler;
import com.bytedance.ug.sdk.share.impl.channel.base.ChannelProvider;
import com.bytedance.ug.sdk.share.impl.channel.base.ShareChannel;
import com.bytedance.ug.sdk.share.impl.util.IntentUtils;

public class InstagramStoryChannelFactory implements ChannelProvider {

    public static final String PACKAGE_NAME = "com.instagram.android";

    /**
     * Captured at construction and used only to load the channel name.
     */
    private Context mContext;

    public InstagramStoryChannelFactory(Context context) {
        mContext = context;
    }

    @Override
    public ShareChannel getChannel(Context context) {
        return new InstagramStoryChannel(context);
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
     * Filtering checks only that the package is enabled. Whether the story intent resolves is
     * checked later, by InstagramStoryChannel.canShare.
     */
    public boolean needFiltered() {
        return !IntentUtils.isPackageEnabled(PACKAGE_NAME);
    }

    @Override
    public ChannelHandler getChannelHandler() {
        return null;
    }
}
