/*
 * Intent share channel for the jp.naver.line.android package. It blocks sharing when the app is
 * unavailable and rejects text-with-image content with 10030, leaving every other kind to
 * IntentShareChannel.
 */
package com.bytedance.ug.sdk.share.channel.line;

import android.content.Context;

import com.bytedance.line.R;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.entity.ShareResult;
import com.bytedance.ug.sdk.share.impl.channel.IntentShareChannel;
import com.bytedance.ug.sdk.share.impl.util.ToastUtils;

public class LineChannel extends IntentShareChannel {
    public LineChannel(Context context) {
        super(context);
    }

    @Override
    public String getPackageName() {
        return "jp.naver.line.android";
    }

    @Override
    public boolean canShare(ShareContent shareContent) {
        // Failure is reported here, as 10011 plus a toast, so a false return needs no further
        // reporting by the caller.
        if (!isAvailable()) {
            ShareResult.dispatch(10011, shareContent);
            ToastUtils.showToastAt(context, 204, R.drawable.toast_icon, R.string.app_not_installed);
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
