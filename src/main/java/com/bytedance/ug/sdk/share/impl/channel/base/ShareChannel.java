package com.bytedance.ug.sdk.share.impl.channel.base;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;

/** One way of sharing content: an app, the system chooser, SMS, e-mail or the clipboard. */
public interface ShareChannel {
    boolean share(ShareContent content);

    boolean isAvailable();

    default String getPackageName() {
        return null;
    }

    default boolean isSupported(ShareContent content) {
        return true;
    }
}
