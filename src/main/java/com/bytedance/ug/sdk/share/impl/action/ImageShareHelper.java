/*
 * Obtains bitmaps for in-app image sharing and saves them as JPEG files. fetchImage decodes local
 * paths directly and sends anything isNetworkUrl accepts through ShareManager.loadImage while a
 * loading dialog is shown. shareImage feeds it the content's title as the image location and falls
 * back to the thumbnail. shareImageWithDialog and downloadAndSaveImage download that same title
 * location and write it to the internal share directory, or, for gallery saves, to the external
 * one after a storage permission request. The saved path is reported through a FileShareCallback.
 */
package com.bytedance.ug.sdk.share.impl.action;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bytedance.ug.sdk.share.constants.ShareEventNames;
import com.bytedance.ug.sdk.share.api.callback.ImageLoadCallback;
import com.bytedance.ug.sdk.share.api.callback.PermissionCallback;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.impl.callback.FileShareCallback;
import com.bytedance.ug.sdk.share.impl.callback.ImageShareCallback;
import com.bytedance.ug.sdk.share.impl.config.ShareManager;
import com.bytedance.ug.sdk.share.impl.monitor.ChannelMonitor;
import com.bytedance.ug.sdk.share.impl.util.LoadingDialogUtils;
import com.bytedance.ug.sdk.share.impl.util.ShareFileUtils;
import com.bytedance.ug.sdk.share.impl.util.ShareUrlUtils;
import com.bytedance.ug.sdk.share.impl.util.ShareUtils;
import com.bytedance.ug.sdk.share.impl.util.ToastUtils;

import java.io.File;
import java.util.UUID;

/**
 * app内图片分享
 */
public class ImageShareHelper {

    /**
     * Names the file after the current millisecond, so two saves in the same millisecond share a
     * name. Returns the full path on success and "" when saving fails.
     */
    @Deprecated
    public String saveBitmap(Bitmap bitmap) {
        String fileName = "share_image_" + System.currentTimeMillis() + ".jpeg";
        String dir = ShareFileUtils.getShareDir();
        boolean result = ShareFileUtils.saveBitmap(bitmap, dir, fileName);
        if (result) {
            return dir + File.separator + fileName;
        } else {
            return "";
        }
    }

    /**
     * Local loads run synchronously on the calling thread; network loads finish inside the
     * loader's callback. In the network branch the loading dialog is dismissed before any result
     * is delivered, and a null or recycled bitmap counts as failure.
     */
    public void fetchImage(final Context context, final ShareContent content, String url, final ImageShareCallback callback) {
        if (isLocalPath(url)) {
            Bitmap bitmap = ShareFileUtils.loadBitmap(url);
            if (bitmap == null) {
                callback.onFailed();
            } else {
                callback.onSuccess(bitmap);
            }
        } else {
            LoadingDialogUtils.showLoading(content);
            ShareManager.getInstance().loadImage(url, new ImageLoadCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    LoadingDialogUtils.dismissLoading();

                    if (bitmap == null || bitmap.isRecycled()) {
                        if (callback != null) {
                            callback.onFailed();
                        }
                    } else {
                        if (callback != null) {
                            callback.onSuccess(bitmap);
                        }
                    }

                }

                @Override
                public void onFailed() {
                    LoadingDialogUtils.dismissLoading();

                    if (callback != null) {
                        callback.onFailed();
                    }

                    // The toast appears only when a network load fails, not when a local file
                    // cannot be decoded.
                    ToastUtils.showToast(context, 4, ShareEventNames.IMAGE_SHARE);
                }
            });
        }
    }

    /**
     * Without a callback nothing happens. An empty title skips loading entirely: the thumbnail
     * bitmap is returned if present, otherwise onFailed.
     */
    public void shareImage(final ShareContent content, final ImageShareCallback callback) {

        if (callback == null) {
            return;
        }

        Activity activity = ShareManager.getInstance().getCurrentActivity();
        if (activity == null) {
            callback.onFailed();
            return;
        }

        String url = content.getTitle();
        if (TextUtils.isEmpty(url)) {
            if (content.getThumbnail() != null) {
                callback.onSuccess(content.getThumbnail());
            } else {
                callback.onFailed();
            }
            return;
        }

        fetchImage(activity, content, url, callback);
    }


    /**
     * app内图片分享，结果以文件路径回调
     *
     * @param content ShareContent
     */
    public void shareImageWithDialog(final ShareContent content, final FileShareCallback callback, final boolean toGallery) {

        // Returns without calling the callback for null content, an empty title or no current
        // activity.
        if (content == null) {
            return;
        }

        if (TextUtils.isEmpty(content.getTitle())) {
            return;
        }

        final Activity activity = ShareManager.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }

        // Gallery saves write to external storage, so they wait for the storage permission; a
        // denial reports onFailed and shows a toast.
        if (toGallery) {
            ShareUtils.requestStoragePermission(activity, content, new PermissionCallback() {
                @Override
                public void onGranted() {
                    downloadAndSaveImage(content, content.getTitle(), callback, toGallery);
                }

                @Override
                public void onDenied(String s) {
                    if (callback != null) {
                        callback.onFailed();
                    }

                    ToastUtils.showToast(activity, 4, ShareEventNames.IMAGE_SHARE);
                }
            });
        } else {
            downloadAndSaveImage(content, content.getTitle(), callback, toGallery);
        }
    }

    /**
     * An empty url returns without a callback. When the bitmap is usable, the file name is
     * timestamped as in saveBitmap and toGallery chooses the directory.
     */
    public void downloadAndSaveImage(final ShareContent content, String url, final FileShareCallback callback, final boolean toGallery) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        LoadingDialogUtils.showLoading(content);
        ShareManager.getInstance().loadImage(url, new ImageLoadCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                LoadingDialogUtils.dismissLoading();
                if (bitmap == null || bitmap.isRecycled()) {
                    if (callback != null) {
                        callback.onFailed();
                    }
                } else {
                    String fileName = "share_image_" + System.currentTimeMillis() + ".jpeg";
                    String dir = null;

                    if (toGallery) {
                        dir = ShareFileUtils.getExternalShareDir();
                    } else {
                        dir = ShareFileUtils.getShareDir();
                    }

                    boolean result = ShareFileUtils.saveBitmap(bitmap, dir, fileName);
                    if (result) {
                        if (toGallery) {
                            // Gallery saves are announced to the media gallery through the
                            // ChannelMonitor context before the callback receives the path.
                            ShareFileUtils.notifyGallery(ChannelMonitor.getInstance().getContext(), dir + "/" + fileName, true);
                        }
                        if (callback != null) {
                            callback.onSuccess(dir + File.separator + fileName);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }
                }
            }

            @Override
            public void onFailed() {
                LoadingDialogUtils.dismissLoading();
                if (callback != null) {
                    callback.onFailed();
                }
            }
        });
    }

    /**
     * Any string that isNetworkUrl rejects is treated as a local file path.
     */
    public boolean isLocalPath(String url) {
        if (ShareUrlUtils.isNetworkUrl(url)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Works like saveBitmap but names the file with a random UUID, so saves made in the same
     * millisecond still get distinct names.
     */
    public String saveBitmapWithUuid(Bitmap bitmap) {
        String fileName = "share_image_" + UUID.randomUUID() + ".jpeg";
        String dir = ShareFileUtils.getShareDir();
        boolean result = ShareFileUtils.saveBitmap(bitmap, dir, fileName);
        if (result) {
            return dir + File.separator + fileName;
        } else {
            return "";
        }
    }

}
