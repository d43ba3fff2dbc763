/*
 * Downloads the image a share refers to into the app's share directory and returns the resulting
 * local path as text. shareDownloadable checks the content and the current activity, and hands
 * keys that are not network URLs straight to the callback. Otherwise it runs
 * ShareManager.reportShare on ShareManager's executor with a DownloadCallback. That callback
 * drives a progress dialog, notifies the content's share listener and sends download statistics.
 * On success the content's image key is overwritten with the local file path before the callback
 * fires, so the same ShareContent afterwards points at the downloaded file.
 */
package com.bytedance.ug.sdk.share.impl.action;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.bytedance.ug.sdk.share.constants.ShareEventNames;
import com.bytedance.ug.sdk.share.api.callback.DownloadCallback;
import com.bytedance.ug.sdk.share.api.ui.DownloadProgressDialog;
import com.bytedance.ug.sdk.share.api.entity.DownloadStatus;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.impl.callback.TextShareCallback;
import com.bytedance.ug.sdk.share.impl.config.ShareManager;
import com.bytedance.ug.sdk.share.impl.event.ShareStatistics;
import com.bytedance.ug.sdk.share.impl.util.ShareFileUtils;
import com.bytedance.ug.sdk.share.impl.util.ShareUrlUtils;
import com.bytedance.ug.sdk.share.impl.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * 下载分享处理
 */
public class DownloadShareHandler {

    /**
     * Holder-class singleton: the instance is created when InstanceHolder is first initialised, on
     * the first getInstance call, and JVM class initialisation runs only once.
     */
    private static class InstanceHolder {
        private static DownloadShareHandler instance = new DownloadShareHandler();
    }

    private DownloadShareHandler() {
    }

    public static DownloadShareHandler getInstance() {
        return DownloadShareHandler.InstanceHolder.instance;
    }

    /**
     * Exceptions from dismiss are printed and swallowed, so a failing dismissal cannot interrupt
     * the callback that calls it.
     */
    private static void dismissSafely(DownloadProgressDialog dialog) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when dir/fileName, after canonical resolution, lies strictly below dir.
     * For dir "/data/share", "pic.png" resolves to "/data/share/pic.png" and passes. "../pic.png"
     * resolves to "/data/pic.png" and fails the prefix test, and "." resolves to "/data/share"
     * itself and fails the length test. An empty name or an IOException while resolving also
     * returns false.
     */
    private static boolean isInsideDir(String dir, String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        try {
            String basePath = new File(dir + File.separator).getCanonicalPath();
            // Canonical paths normally lack a trailing separator. Appending one keeps
            // "/data/share2/x" from matching the prefix of "/data/share".
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            String targetPath = new File(dir + File.separator + fileName).getCanonicalPath();
            return targetPath.startsWith(prefix) && targetPath.length() > prefix.length();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Delivers the content's image key as the text result. After a download this is the local
     * path; otherwise it is the key unchanged. An empty key or null content means onFailed.
     */
    private void callbackWithText(final ShareContent content, final TextShareCallback callback) {
        if (content == null) {
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        if (callback != null) {
            if (!TextUtils.isEmpty(content.getImageKey())) {
                callback.onSuccess(content.getImageKey());
            } else {
                callback.onFailed();
            }
        }
    }


    /**
     * app内下载分享
     *
     * @param content  ShareContent
     * @param callback TextShareCallback
     */
    public void shareDownloadable(final ShareContent content, final TextShareCallback callback) {
        if (content == null) {
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }

        final String imageKey = content.getImageKey();
        if (TextUtils.isEmpty(imageKey)) {
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }

        // Each early exit above and here calls onFailed when a callback is supplied.
        if (ShareManager.getInstance().getCurrentActivity() == null) {
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }

        // Keys that are not network URLs need no download and are returned as they are.
        if (!ShareUrlUtils.isNetworkUrl(imageKey)) {
            callbackWithText(content, callback);
            return;
        }

        final Activity activity = ShareManager.getInstance().getCurrentActivity();

        if (content == null || TextUtils.isEmpty(content.getImageKey()) || activity == null) {
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }

        // A dialog set on the content takes precedence. When neither the content nor ShareManager
        // provides one, the method returns without invoking the callback.
        DownloadProgressDialog downloadProgressDialog = content.getShareHandler();
        if (downloadProgressDialog == null) {
            downloadProgressDialog = ShareManager.getInstance().getDownloadProgressDialog(activity);
            if (downloadProgressDialog == null) {
                return;
            }

        }

        // The dialog is held weakly so the download callbacks do not keep it alive; each use
        // re-checks get() for null.
        final WeakReference<DownloadProgressDialog> dialogRef = new WeakReference<>(downloadProgressDialog);
        final String dir = ShareFileUtils.getShareDir();
        // The copy link becomes the file name inside the share directory, and isInsideDir below
        // rejects names that would leave it.
        final String fileName = content.getCopyLink();
        final String downloadUrl = content.getImageKey();

        if (!isInsideDir(dir, fileName)) {
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }

        // Cancelling the dialog calls the four-argument reportShare with the same content, name,
        // directory and URL.
        downloadProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ShareManager.getInstance().reportShare(content, fileName, dir, downloadUrl);
            }
        });

        ShareManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Taken when the background task starts running; every statistics event reports
                // the milliseconds elapsed since then.
                final long start = System.currentTimeMillis();
                ShareManager.getInstance().reportShare(content, fileName, dir, downloadUrl, new DownloadCallback() {
                    @Override
                    public void onStart() {
                        if (null != content && content.getShareListener() != null) {
                            content.getShareListener().onDownloadStatusChanged(DownloadStatus.START,
                                    downloadUrl, content);
                        }

                        if (dialogRef != null && dialogRef.get() != null){
                            dialogRef.get().show();
                        }
                    }

                    @Override
                    public void onProgress(int progress) {
                        if (dialogRef != null && dialogRef.get() != null){
                            dialogRef.get().setProgress(progress);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (null != content && content.getShareListener() != null) {
                            content.getShareListener().onDownloadStatusChanged(DownloadStatus.SUCCESS,
                                    downloadUrl, content);
                        }

                        //上报分享图片下载成功事件
                        ShareStatistics.sendImageDownloadEvent(0, downloadUrl, System.currentTimeMillis() - start);

                        // Local path of the downloaded file: dir "/data/share" and name "pic.png"
                        // give "/data/share/pic.png".
                        final String filePath = dir + File.separator + fileName;
                        //将图片url替换为本地文件path
                        if (content != null) {
                            // Overwrites the network URL so that callbackWithText returns the
                            // local path instead.
                            content.setImageKey(filePath);
                            callbackWithText(content, callback);
                        }

                        if (dialogRef != null && dialogRef.get() != null){
                            dismissSafely(dialogRef.get());
                        }
                    }

                    @Override
                    public void onCanceled() {
                        if (null != content && content.getShareListener() != null) {
                            content.getShareListener().onDownloadStatusChanged(DownloadStatus.CANCELED,
                                    downloadUrl, content);
                        }
                        //上报分享图片取消事件
                        ShareStatistics.sendImageDownloadEvent(2, downloadUrl, System.currentTimeMillis() - start);

                        if (dialogRef != null && dialogRef.get() != null){
                            dismissSafely(dialogRef.get());
                        }
                        // Both cancel and failure end in callback.onFailed and a toast on the
                        // activity captured before the download started.
                        if (callback != null) {
                            callback.onFailed();
                        }

                        ToastUtils.showToast(activity, 2, ShareEventNames.DOWNLOAD_SHARE);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        if (null != content && content.getShareListener() != null) {
                            content.getShareListener().onDownloadStatusChanged(DownloadStatus.FAILED,
                                    downloadUrl, content);
                        }
                        //上报分享图片下载失败事件
                        ShareStatistics.sendImageDownloadEvent(1, content.getImageKey(), System.currentTimeMillis() - start);

                        if (dialogRef != null && dialogRef.get() != null){
                            dismissSafely(dialogRef.get());
                        }
                        if (callback != null) {
                            callback.onFailed();
                        }

                        ToastUtils.showToast(activity, 3, ShareEventNames.DOWNLOAD_SHARE);
                    }
                });
            }
        });


    }

}
