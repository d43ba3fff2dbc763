/*
 * Lazily creates one shared instance, using double-checked locking on a volatile field. share
 * returns false for null content; otherwise it hands the content to a new VideoShareDialogChecker
 * and returns whatever tryShowVideoDialog reports.
 */
package com.bytedance.ug.sdk.share.impl.dispatch;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.impl.action.VideoShareDialogChecker;

public class ShareDelegate {

    private static volatile ShareDelegate instance = null;

    public static ShareDelegate getInstance() {
        // The outer null check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ShareDelegate.class) {
                if (instance == null) {
                    instance = new ShareDelegate();
                }
            }
        }
        return instance;
    }

    private ShareDelegate() {
    }

    public boolean share(ShareContent content) {
        if (content == null) {
            return false;
        }
        VideoShareDialogChecker videoShareDialogChecker = new VideoShareDialogChecker();
        return videoShareDialogChecker.tryShowVideoDialog(content);
    }
}
