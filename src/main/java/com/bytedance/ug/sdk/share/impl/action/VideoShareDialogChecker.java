/*
 * Decides whether a video share first shows a guide dialog. A persisted counter limits how many
 * times the dialog appears; once the limit is reached, the video is shared directly through
 * VideoShareHelper.
 */
package com.bytedance.ug.sdk.share.impl.action;

import android.app.Activity;

import com.bytedance.ug.sdk.share.api.ui.ShareConfirmDialog;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.impl.config.ShareManager;
import com.bytedance.ug.sdk.share.impl.ui.dialog3.TokenGuidePresenter;
import com.bytedance.ug.sdk.share.impl.util.SharedPrefsCache;

public class VideoShareDialogChecker {

    /**
     * Compares the counter stored under "show_share_video_share_dialog" with ShareManager's limit.
     * With a limit of 3, the first three calls see 0, 1 and 2, store 1, 2 and 3 and show the
     * dialog; the fourth sees 3 and shares directly. The counter is raised before a dialog is
     * looked up, so a call that finds no dialog and returns false still uses up one showing.
     */
    private boolean showShareVideoDialog(ShareContent content) {
        // 检查是否可调用起dialog，如果可调用，继续，否则直接分享视频

        Activity activity = ShareManager.getInstance().getCurrentActivity();
        if (activity == null) {
            return false;
        }

        int showCount = SharedPrefsCache.getDefault().getInt("show_share_video_share_dialog", 0);
        int maxCount = ShareManager.getInstance().getSaveVideoShareDialogTimes();

        if (showCount >= maxCount) {
            //已达到最大弹窗次数，直接分享视频
            VideoShareHelper videoShareHelper = new VideoShareHelper();
            return videoShareHelper.shareVideo(content);
        }

        showCount += 1;
        SharedPrefsCache.getDefault().putInt("show_share_video_share_dialog", showCount);

        ShareConfirmDialog shareConfirmDialog = content.getShareConfirmDialog();
        if (shareConfirmDialog == null) {
            shareConfirmDialog = ShareManager.getInstance().getVideoGuideDialog(activity);
            if (shareConfirmDialog == null) {
                return false;
            }
        }
        TokenGuidePresenter shareDialogPresenter = new TokenGuidePresenter(activity, content, shareConfirmDialog);
        shareDialogPresenter.showDialog();
        return true;
    }

    /**
     * 分享视频Dialog
     *
     * @param content 分享内容
     * @return 是否已弹出Dialog或开始分享视频
     */
    public boolean tryShowVideoDialog(ShareContent content) {
        if (content == null) {
            return false;
        }
        return showShareVideoDialog(content);
    }

}
