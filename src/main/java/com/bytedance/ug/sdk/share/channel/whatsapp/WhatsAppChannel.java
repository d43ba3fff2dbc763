/*
 * Intent share channel for com.whatsapp whose only check is app availability. Every content kind,
 * including text with image, is left to IntentShareChannel.
 */
package com.bytedance.ug.sdk.share.channel.whatsapp;

import android.content.Context;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.entity.ShareResult;
import com.bytedance.ug.sdk.share.impl.channel.IntentShareChannel;
import com.bytedance.ug.sdk.share.impl.util.ToastUtils;
import com.bytedance.whatsapp.R;

public class WhatsAppChannel extends IntentShareChannel {
    public WhatsAppChannel(Context context) {
        super(context);
    }

    @Override
    public String getPackageName() {
        return "com.whatsapp";
    }

    @Override
    public boolean canShare(ShareContent shareContent) {
        // An unavailable app dispatches 10011 and shows the app_not_installed toast before false
        // is returned.
        if (!isAvailable()) {
            ShareResult.dispatch(10011, shareContent);
            ToastUtils.showToastAt(context, 209, R.drawable.toast_icon, R.string.app_not_installed);
            return false;
        }
        return true;
    }
}
