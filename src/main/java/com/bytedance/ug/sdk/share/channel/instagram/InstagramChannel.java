/*
 * Exposes the com.instagram.android package as an intent share channel that refuses to start when
 * the app is unavailable and rejects text-with-image content with 10030. Every other content kind
 * is left to the inherited IntentShareChannel handling.
 */
package com.bytedance.ug.sdk.share.channel.instagram;

import android.content.Context;

import com.bytedance.instagram.R;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.entity.ShareResult;
import com.bytedance.ug.sdk.share.impl.channel.IntentShareChannel;
import com.bytedance.ug.sdk.share.impl.util.ToastUtils;

public class InstagramChannel extends IntentShareChannel {
    public InstagramChannel(Context context) {
        super(context);
    }

    @Override
    public String getPackageName() {
        return "com.instagram.android";
    }

    @Override
    public boolean canShare(ShareContent shareContent) {
        // When isAvailable() fails, 10011 is dispatched and the app_not_installed toast is shown
        // before false is returned, so callers need not report the failure again.
        if (!isAvailable()) {
            ShareResult.dispatch(10011, shareContent);
            ToastUtils.showToastAt(context, 202, R.drawable.toast_icon, R.string.app_not_installed);
            return false;
        }

        return true;
    }

    @Override
    protected boolean shareTextImageContent(ShareContent shareContent) {
        errorCode = 10030;
        return false;
    }
}
