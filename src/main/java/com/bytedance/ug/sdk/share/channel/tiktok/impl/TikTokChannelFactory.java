/*
 * Presents the fixed label "Tiktok" with the home module's icon and creates a new TikTokChannel on
 * each getChannel call. Either of two packages counts as the app, and getPackageName prefers
 * PACKAGE_NAME_M when it is enabled, matching TikTokChannel.getPackageName.
 */
package com.bytedance.ug.sdk.share.channel.tiktok.impl;

import android.content.Context;

import com.fenleza.business.home.R;
import com.bytedance.ug.sdk.share.impl.channel.base.ChannelHandler;
import com.bytedance.ug.sdk.share.impl.channel.base.ChannelProvider;
import com.bytedance.ug.sdk.share.impl.channel.base.ShareChannel;
import com.bytedance.ug.sdk.share.impl.util.IntentUtils;

public class TikTokChannelFactory implements ChannelProvider {

    public static final String PACKAGE_NAME_M = "com.zhiliaoapp.musically";
    public static final String PACKAGE_NAME_T = "com.ss.android.ugc.trill";

    private Context mContext;

    public TikTokChannelFactory(Context context) {
        mContext = context;
    }

    @Override
    public ShareChannel getChannel(Context context) {
        return new TikTokChannel(context);
    }

    @Override
    public String getChannelName() {
        return "Tiktok";
    }

    @Override
    public int getChannelIcon() {
        return R.drawable.iconTikTok;
    }

    @Override
    public String getPackageName() {
        // Falls back to PACKAGE_NAME_T even when that package is not enabled either; needFiltered
        // covers the case where neither is enabled.
        if (IntentUtils.isPackageEnabled(PACKAGE_NAME_M)) {
            return PACKAGE_NAME_M;
        }
        return PACKAGE_NAME_T;
    }

    public boolean needFiltered() {
        // The channel is filtered only when neither package is enabled; one enabled package is
        // enough to keep it.
        if (!IntentUtils.isPackageEnabled(PACKAGE_NAME_T) && !IntentUtils.isPackageEnabled(PACKAGE_NAME_M)) {
            return true;
        }
        return false;
    }

    @Override
    public ChannelHandler getChannelHandler() {
        return null;
    }
}
