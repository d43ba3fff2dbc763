package com.bytedance.ug.sdk.share.impl.channel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.impl.util.IntentUtils;

/**
 * Opens the e-mail app with the title as subject and the text and link as body. True means an
 * e-mail app was opened, not that the mail was sent.
 */
class EmailChannel extends BaseShareChannel {

    public EmailChannel(Context context) {
        super(context);
    }

    @Override
    public boolean share(ShareContent content) {
        this.content = content;
        if (context == null || content == null) {
            return false;
        }
        StringBuilder body = new StringBuilder();
        if (!TextUtils.isEmpty(content.getContent())) {
            body.append(content.getContent());
        }
        if (!TextUtils.isEmpty(content.getLinkUrl())) {
            if (body.length() > 0) {
                body.append('\n');
            }
            body.append(content.getLinkUrl());
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, content.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return IntentUtils.startIntentSafely(context, intent);
    }
}
