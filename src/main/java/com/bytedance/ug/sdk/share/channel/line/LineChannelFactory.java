/*
 * Describes the channel to the share panel and creates a new LineChannel for every getChannel
 * call. The new channel gets the caller's context rather than the stored one.
 */
package com.bytedance.ug.sdk.share.channel.line;

import android.content.Context;

import com.bytedance.line.R;
import com.bytedance.ug.sdk.share.impl.channel.base.ChannelHandler;
import com.bytedance.ug.sdk.share.impl.channel.base.ChannelProvider;
import com.bytedance.ug.sdk.share.impl.channel.base.ShareChannel;
import com.bytedance.ug.sdk.share.impl.util.IntentUtils;

public class LineChannelFactory implements ChannelProvider {

    public static final String PACKAGE_NAME = "jp.naver.line.android";

    /**
     * Only getChannelName reads this context.
     */
    private Context mContext;

    public LineChannelFactory(Context context) {
        mContext = context;
    }

    @Override
    public ShareChannel getChannel(Context context) {
        return new LineChannel(context);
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
     * Returns true whenever the package is not enabled. The check runs on each call and is not
     * cached.
     */
    public boolean needFiltered() {
        return !IntentUtils.isPackageEnabled(PACKAGE_NAME);
    }

    @Override
    public ChannelHandler getChannelHandler() {
        return null;
    }
}
