/*
 * Shares a video file through a channel app. shareVideo reads the video location from the
 * content's content field. Network URLs are downloaded into the external share directory after a
 * storage permission request, unless the share processor asks to skip the download; other values
 * are used as they are. Once a local file exists it is media-scanned and the channel app is
 * opened, either directly or through a continue-share dialog whose showings are capped by a
 * persisted counter. The main-thread handler delays the share step after a download, and a
 * cancelled download drops that pending step.
 */
package com.bytedance.ug.sdk.share.impl.action;

import android.app.Activity;
import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.bytedance.ug.sdk.share.constants.ShareEventNames;
import com.bytedance.ug.sdk.share.api.callback.DownloadCallback;
import com.bytedance.ug.sdk.share.api.callback.PermissionCallback;
import com.bytedance.ug.sdk.share.api.ui.DownloadProgressDialog;
import com.bytedance.ug.sdk.share.api.ui.ShareTipDialog;
import com.bytedance.ug.sdk.share.api.entity.DownloadStatus;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.entity.ShareResult;
import com.bytedance.ug.sdk.share.impl.record.VideoShareRecord;
import com.bytedance.ug.sdk.share.impl.config.ShareManager;
import com.bytedance.ug.sdk.share.impl.event.ShareStatistics;
import com.bytedance.ug.sdk.share.impl.ui.dialog3.GoSharePresenter;
import com.bytedance.ug.sdk.share.impl.util.ShareFileUtils;
import com.bytedance.ug.sdk.share.impl.util.ShareUrlUtils;
import com.bytedance.ug.sdk.share.impl.util.ShareUtils;
import com.bytedance.ug.sdk.share.impl.util.SharedPrefsCache;
import com.bytedance.ug.sdk.share.impl.util.ToastUtils;
import com.bytedance.ug.sdk.share.impl.util.VideoFileUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * 视频分享方法
 */
public class VideoShareHelper {

    /**
     * Bound to the main looper. Each helper has its own handler, so
     * removeCallbacksAndMessages(null) on cancel clears only this helper's pending posts.
     */
    private Handler mainHandler;

    public VideoShareHelper() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 启动分享分享视频
     *
     * @param content 分享配置
     * @return 是否已开始分享
     */
    public boolean shareVideo(ShareContent content) {

        // Returns true as soon as the share is started; a later permission denial or download
        // failure does not change that result.
        if (content == null) {
            return false;
        }

        // 视频文件路径
        final String filePath = content.getContent();
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        // 确保在Activity中启动
        final Activity activity = ShareManager.getInstance().getCurrentActivity();
        if (activity == null) {
            return false;
        }

        // 当前待分享的是网络视频链接，需要进行下载之后分享
        if (ShareUrlUtils.isNetworkUrl(filePath)
                && (content.getShareProcessor() == null
                || !content.getShareProcessor().skipDownload())) {

            // A denial shows a toast and ends the share with no further callbacks.
            ShareUtils.requestStoragePermission(activity, content, new PermissionCallback() {
                @Override
                public void onGranted() {
                    downloadAndShareVideo(activity, content);
                }

                @Override
                public void onDenied(String s) {
                    ToastUtils.showToast(activity, 7, ShareEventNames.VIDEO_SHARE);
                }
            });

        } else {
            scanAndShareVideo(activity, content);
        }
        return true;
    }

    /**
     * 下载视频到外部存储后分享
     */
    private void downloadAndShareVideo(final Activity activity, final ShareContent content) {

        // Each early return in this method ends the share silently, with no toast and no listener
        // notification.
        if (activity == null || content == null) {
            return;
        }

        String streamUrl = content.getContent();

        if (TextUtils.isEmpty(streamUrl)) {
            return;
        }

        // Prefers the dialog set on the content, then ShareManager's; with neither, no download
        // happens.
        DownloadProgressDialog downloadProgressDialog = content.getShareHandler();
        if (downloadProgressDialog == null) {
            downloadProgressDialog = ShareManager.getInstance().getDownloadProgressDialog(activity);
            if (downloadProgressDialog == null) {
                return;
            }
        }

        final WeakReference<DownloadProgressDialog> dialogRef = new WeakReference<>(downloadProgressDialog);
        final String dir = ShareFileUtils.getExternalShareDir();

        if (TextUtils.isEmpty(dir)) {
            return;
        }

        // A non-empty image URL becomes the file name. Otherwise the name is "<id>.mp4", where id
        // is what VideoFileUtils.generateFileId returns for the stream URL and directory.
        String imageUrl = content.getImageUrl();
        // 优先使用 imageUrl 作为文件名，否则按下载地址生成
        final String fileName = !TextUtils.isEmpty(imageUrl) ? imageUrl : String.format(Locale.getDefault(), "%d.mp4", VideoFileUtils.generateFileId(streamUrl, dir));
        final String downloadUrl = streamUrl;
        final String filePath = dir + File.separator + fileName;

        // Rejects names whose canonical path would leave the directory, such as an image URL
        // containing "../" segments.
        if (!isInsideDir(dir, fileName)) {
            return;
        }

        // 如果文件已经下载过，则直接进行分享
        if (new File(filePath).exists()) {
            ShareFileUtils.notifyGallery(activity, filePath, false);
            VideoShareRecord.getInstance().addRecord(fileName, false);
            content.setContent(filePath);
            scanAndShareVideo(activity, content);
            return;
        }

        // Besides calling the four-argument reportShare, cancelling drops any delayed share that a
        // successful download has already posted.
        downloadProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ShareManager.getInstance().reportShare(content, fileName, dir, downloadUrl);
                mainHandler.removeCallbacksAndMessages(null);
            }
        });

        ShareManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Taken when the background task starts; download and share statistics report the
                // milliseconds elapsed since then.
                final long start = System.currentTimeMillis();

                ShareManager.getInstance().reportShare(content, fileName, dir, downloadUrl, new DownloadCallback() {

                    @Override
                    public void onStart() {
                        if (null != content && content.getShareListener() != null) {
                            content.getShareListener().onDownloadStatusChanged(DownloadStatus.START, downloadUrl, content);
                        }

                        if (dialogRef != null && dialogRef.get() != null) {
                            dialogRef.get().show();
                        }
                    }

                    @Override
                    public void onProgress(int progress) {
                        if (dialogRef != null && dialogRef.get() != null) {
                            dialogRef.get().setProgress(progress);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (dialogRef != null && dialogRef.get() != null) {
                            // Sets the dialog to 100 so it shows completion while the delayed
                            // dismissal is pending.
                            dialogRef.get().setProgress(100);
                        }

                        if (null != content && content.getShareListener() != null) {
                            content.getShareListener().onDownloadStatusChanged(DownloadStatus.SUCCESS, downloadUrl, content);
                        }

                        //上报下载成功事件
                        ShareStatistics.sendVideoDownloadEvent(0, downloadUrl, System.currentTimeMillis() - start);
                        //上报视频分享成功事件
                        ShareStatistics.sendVideoShareEvent(0, downloadUrl, System.currentTimeMillis() - start);

                        // The downloaded file is announced to the gallery and recorded before the
                        // share step is scheduled.
                        ShareFileUtils.notifyGallery(activity, filePath, false);
                        VideoShareRecord.getInstance().addRecord(fileName, false);

                        // Dismissal and sharing wait for ShareManager's configured delay on the
                        // main thread. A cancel before then removes this runnable.
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (dialogRef != null && dialogRef.get() != null) {
                                    dismissSafely(dialogRef.get());
                                }

                                if (content != null) {
                                    //保存下载到本地的视频路径
                                    content.setContent(filePath);
                                    scanAndShareVideo(activity, content);
                                }
                            }
                        }, ShareManager.getInstance().getDownloadSuccessShareDelay());
                    }

                    @Override
                    public void onCanceled() {
                        // Cancelling sends a download event but no share event, then shows a
                        // toast; no share follows.
                        if (null != content && content.getShareListener() != null) {
                            content.getShareListener().onDownloadStatusChanged(DownloadStatus.CANCELED,
                                    downloadUrl, content);
                        }
                        //上报下载取消事件
                        ShareStatistics.sendVideoDownloadEvent(2, downloadUrl, System.currentTimeMillis() - start);

                        if (dialogRef != null && dialogRef.get() != null) {
                            dismissSafely(dialogRef.get());
                        }
                        ToastUtils.showToast(activity, 6, ShareEventNames.VIDEO_SHARE);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // Failure sends both a download event and a share event before it
                        // dismisses the dialog and shows a toast.
                        if (null != content && content.getShareListener() != null) {
                            content.getShareListener().onDownloadStatusChanged(DownloadStatus.FAILED,
                                    downloadUrl, content);
                        }
                        //上报下载失败事件
                        ShareStatistics.sendVideoDownloadEvent(1, downloadUrl, System.currentTimeMillis() - start);
                        //上报视频分享失败事件
                        ShareStatistics.sendVideoShareEvent(1, downloadUrl, System.currentTimeMillis() - start);

                        if (dialogRef != null && dialogRef.get() != null) {
                            dismissSafely(dialogRef.get());
                        }

                        ToastUtils.showToast(activity, 5, ShareEventNames.VIDEO_SHARE);
                    }
                });

            }
        });
    }

    // 扫描视频文件后直接打开渠道，或弹窗提示用户继续分享
    private void scanAndShareVideo(final Activity activity, final ShareContent content) {
        // Scans the file so the media store lists it with the mp4 MIME type. It then either opens
        // the channel app at once or goes through the continue dialog.
        if (content == null) {
            return;
        }
        MediaScannerConnection.scanFile(activity, new String[]{content.getContent()},
                new String[]{MimeTypeMap.getSingleton().getMimeTypeFromExtension("mp4")}, null);

        // With a processor that shares directly, the channel app opens and ShareResult.dispatch is
        // called with 10000, with no dialog.
        if (content.getShareProcessor() != null && content.getShareProcessor().isShareDirectly()) {
            ShareUtils.openChannelApp(activity, content.getChannel());
            // 分享成功回调
            ShareResult.dispatch(10000, content);
        } else {
            // A value of -1 removes the cap, so the continue dialog shows every time. Otherwise
            // the counter under "show_share_video_continue_share_dialog" limits it. With a cap of
            // 2, the first two calls store 1 and 2 and show the dialog, and the third opens the
            // channel app directly. A cap of 0 never shows it.
            if (ShareManager.getInstance().getSaveVideoContinueShareDialogTimes() != -1) {
                int showCount = SharedPrefsCache.getDefault().getInt("show_share_video_continue_share_dialog", 0);
                int maxCount = ShareManager.getInstance().getSaveVideoContinueShareDialogTimes();
                if (showCount >= maxCount) {
                    ShareUtils.openChannelApp(activity, content.getChannel());
                    ShareResult.dispatch(10000, content);
                } else {
                    showCount += 1;
                    SharedPrefsCache.getDefault().putInt("show_share_video_continue_share_dialog", showCount);
                    showContinueShareDialog(activity, content);
                }
            } else {
                showContinueShareDialog(activity, content);
            }
        }
    }

    /**
     * Uses the content's own tip dialog, else ShareManager's. With neither, nothing is shown and
     * the share stops here.
     */
    private void showContinueShareDialog(Activity activity, ShareContent content) {
        //弹出继续分享弹窗
        ShareTipDialog shareTipDialog = content.getShareTipDialog();
        if (shareTipDialog == null) {
            shareTipDialog = ShareManager.getInstance().getVideoShareDialog(activity);
            if (shareTipDialog == null) {
                return;
            }
        }
        GoSharePresenter shareDialogPresenter = new GoSharePresenter(activity, content, shareTipDialog);
        shareDialogPresenter.showDialog();

    }

    /**
     * Prints and swallows dismiss exceptions so the callbacks that call it keep running.
     */
    private static void dismissSafely(DownloadProgressDialog dialog) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when dir/fileName canonically resolves to a path strictly inside dir. For
     * dir "/sd/share", "v.mp4" passes, while "../v.mp4" and "." fail; empty names and resolution
     * errors also return false.
     */
    private static boolean isInsideDir(String dir, String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        try {
            String basePath = new File(dir + File.separator).getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            String targetPath = new File(dir + File.separator + fileName).getCanonicalPath();
            return targetPath.startsWith(prefix) && targetPath.length() > prefix.length();
        } catch (IOException e) {
            return false;
        }
    }

}
