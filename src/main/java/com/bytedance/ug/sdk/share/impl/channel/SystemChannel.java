/*
 * Stores the content on the instance and hands it to the dispatch package's shareByContentType
 * with the SYSTEM channel type, returning that call's result unchanged.
 */
package com.bytedance.ug.sdk.share.impl.channel;

import android.content.Context;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.panel.ShareChannelType;

class SystemChannel extends BaseShareChannel {

    public SystemChannel(Context context) {
        super(context);
    }

    @Override
    public boolean share(ShareContent content) {
        this.content = content;
        return com.bytedance.ug.sdk.share.impl.dispatch.ShareDispatcher.shareByContentType(context, ShareChannelType.SYSTEM, content);
    }
}
