package com.bytedance.ug.sdk.share.impl.channel;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.entity.ShareResult;
import com.bytedance.ug.sdk.share.impl.action.ClipboardHelper;

/**
 * Puts the content's link on the clipboard: the copy link when there is one, else the link URL,
 * else the panel description (where the app puts the target URL). Content without any fails with 10002.
 */
class CopyLinkChannel extends BaseShareChannel {

    public CopyLinkChannel(Context context) {
        super(context);
    }

    @Override
    public boolean share(ShareContent content) {
        this.content = content;
        if (context == null || content == null) {
            return false;
        }
        String link = !TextUtils.isEmpty(content.getCopyLink()) ? content.getCopyLink() : content.getLinkUrl();
        if (TextUtils.isEmpty(link)) {
            link = content.getPanelDesc();
        }
        if (TextUtils.isEmpty(link)) {
            ShareResult.dispatch(10002, content);
            return false;
        }
        new ClipboardHelper().setClipboardText(context, "", link);
        ShareResult.dispatch(10000, content);
        return true;
    }
}
