/*
 * Base for share channels that holds the Android context and a field for the content being shared,
 * and answers permissively: every channel reports available and any content shareable unless a
 * subclass overrides this. getPackageName3 simply forwards to getPackageName.
 */
package com.bytedance.ug.sdk.share.impl.channel;

import android.content.Context;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.impl.channel.base.ShareChannel;

public abstract class BaseShareChannel implements ShareChannel {

    protected Context context;
    protected ShareContent content;


    public BaseShareChannel(Context context) {
        this.context = context;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    public boolean canShare(ShareContent shareContent) {
        return true;
    }

    public String getPackageName3() {
        return getPackageName();
    }
}
