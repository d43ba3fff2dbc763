/*
 * Shares content to Facebook by turning a ShareContent into Facebook SDK share content and showing
 * it in a ShareDialog on the current activity. The dialog's callback becomes a ShareResult for the
 * listener held by ChannelMonitor. The constructor creates a CallbackManager and publishes it
 * through FacebookCallbackHolder, so FacebookActivityResultHandler feeds activity results into the
 * same manager the dialog registers with; handling a result clears it again. Each share method
 * checks its input synchronously and returns false on failure. Image and video shares then finish
 * asynchronously and report later failures through ShareResult.dispatch. Plain text and
 * text-with-image content are always refused.
 */
package com.bytedance.ug.sdk.share.channel.facebook.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.share.R;
import com.bytedance.ug.sdk.share.api.callback.ShareActionListener;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.entity.ShareResult;
import com.bytedance.ug.sdk.share.api.panel.ShareChannelType;
import com.bytedance.ug.sdk.share.channel.facebook.provider.FacebookShareWrapper;
import com.bytedance.ug.sdk.share.impl.action.ImageShareHelper;
import com.bytedance.ug.sdk.share.impl.action.ShareFileDownloader;
import com.bytedance.ug.sdk.share.impl.callback.ImageShareCallback;
import com.bytedance.ug.sdk.share.impl.callback.ShareFileCallback;
import com.bytedance.ug.sdk.share.impl.channel.IntentShareChannel;
import com.bytedance.ug.sdk.share.impl.config.ShareManager;
import com.bytedance.ug.sdk.share.impl.monitor.ChannelMonitor;
import com.bytedance.ug.sdk.share.impl.util.ShareFileUtils;
import com.bytedance.ug.sdk.share.impl.util.ShareUrlUtils;
import com.bytedance.ug.sdk.share.impl.util.ShareUtils;
import com.bytedance.ug.sdk.share.impl.util.ToastUtils;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.ShareDialog;

/**
 * FB渠道分享类
 */

public class FacebookShareChannel extends IntentShareChannel {
    private CallbackManager callbackManager;
    /**
     * Maps the three dialog outcomes to handleShareResult: success passes the result, cancel
     * passes nothing and error passes the exception, giving codes 10000, 10001 and 10002
     * respectively.
     */
    private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            handleShareResult(result, null);
        }

        @Override
        public void onCancel() {
            handleShareResult(null, null);
        }

        @Override
        public void onError(FacebookException error) {
            handleShareResult(null, error);
        }
    };

    /**
     * Creating a channel replaces whatever manager an earlier channel stored in the holder, so
     * only the newest channel receives forwarded results.
     */
    public FacebookShareChannel(Context context) {
        super(context);
        MethodCollector.i(36294);
        callbackManager = CallbackManager.Factory.create();
        FacebookCallbackHolder.getInstance().setCallbackManager(callbackManager);
        MethodCollector.o(36294);
    }

    @Override
    public String getPackageName() {
        return FacebookChannelFactory.PACKAGE_NAME;
    }

    private void handleShareResult(Sharer.Result shareResult, FacebookException error) {
        ShareActionListener shareActionListener = ChannelMonitor.getInstance().getShareListener();
        // With no listener the method returns here, so onShareFinished is not called and the
        // holder keeps its CallbackManager.
        if (shareActionListener == null) {
            return;
        }

        int errorCode;

        if (shareResult != null) {
            errorCode = 10000;
        } else if (error != null) {
            errorCode = 10002;
        } else {
            errorCode = 10001;
        }

        // 抛出分享事件
        ShareResult result = new ShareResult(errorCode, ShareChannelType.FACEBOOK);
        String postId = null;
        if (shareResult != null) {
            postId = shareResult.getPostId();
        }

        // The message is the post id, which only a success supplies, with the error text appended
        // when an error is present.
        result.message = error != null ? postId + error.toString() : postId;
        shareActionListener.onShareResult(result);

        ChannelMonitor.getInstance().onShareFinished();

        //分享结束后消除保存的mCallbackManager
        FacebookCallbackHolder.getInstance().clearCallbackManager();
    }

    /**
     * Wraps one bitmap as a single-photo share and shows it through the same dialog path used for
     * links and videos.
     */
    public void sharePhoto(Bitmap bitmap) {
        SharePhoto sharePhoto = new SharePhoto.Builder().setBitmap(bitmap).build();
        SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(sharePhoto).build();
        showShareDialog(content);
    }

    private void showShareDialog(com.facebook.share.model.ShareContent content) {
        Activity curActivity = ShareManager.getInstance().getCurrentActivity();
        // Without a current activity nothing is shown and no result is reported.
        if (curActivity == null) {
            return;
        }
        ShareDialog shareDialog = new ShareDialog(curActivity);
        shareDialog.registerCallback(callbackManager, shareCallback);
        // When the dialog cannot show this content, nothing happens and the listener is not
        // notified; notifyListener runs only after show.
        if (shareDialog.canShow(content)) {
            shareDialog.show(content);
            notifyListener();
        }
    }

    @Override
    public boolean isSupported(ShareContent content) {
        // Returns true for all content; availability and version checks happen inside the image
        // and video share methods instead.
        return true;
    }

    @Override
    protected boolean shareH5Content(ShareContent shareContent) {
        // The panel description is used as the link URL and the panel title as the optional quote;
        // without a description the share fails with 10022.
        if (TextUtils.isEmpty(shareContent.getPanelDesc())) {
            errorCode = 10022;
            return false;
        }
        ShareLinkContent.Builder linkBuilder = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(shareContent.getPanelDesc()));
        if (!TextUtils.isEmpty(shareContent.getPanelTitle())) {
            linkBuilder.setQuote(shareContent.getPanelTitle());
        }
        showShareDialog(linkBuilder.build());
        return true;
    }

    @Override
    protected boolean shareTextImageContent(ShareContent shareContent) {
        errorCode = 10030;
        return false;
    }

    @Override
    protected boolean shareTextContent(ShareContent shareContent) {
        errorCode = 10040;
        return false;
    }

    @Override
    protected boolean shareImageContent(ShareContent shareContent) {
        if (!isAvailable()) {
            errorCode = 10011;
            ToastUtils.showToastAt(context, 200, R.drawable.toast_icon, R.string.facebook_not_installed);
            return false;
        }
        // An image share needs a title or a thumbnail; with neither, it fails with 10051.
        if (TextUtils.isEmpty(shareContent.getTitle()) && shareContent.getThumbnail() == null) {
            errorCode = 10051;
            return false;
        }
        // An empty version set from the Facebook provider means the installed app cannot take the
        // share, so a toast is shown and false is returned.
        if (FacebookShareWrapper.getSupportedVersions().size() <= 0) {
            ToastUtils.showToastAt(context, 201, R.drawable.toast_icon, R.string.facebook_not_supported);
            return false;
        }

        ImageShareHelper imageSharer = new ImageShareHelper();
        // Returning true below only means loading has started. A failed load dispatches 10055, and
        // a null or recycled bitmap dispatches 10052 instead of opening the dialog.
        imageSharer.shareImage(shareContent, new ImageShareCallback() {
            @Override
            public void onFailed() {
                ShareResult.dispatch(10055, shareContent);
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                if (bitmap == null || bitmap.isRecycled()) {
                    ShareResult.dispatch(10052, shareContent);
                } else {
                    sharePhoto(bitmap);
                }
            }
        });
        return true;
    }

    @Override
    protected boolean shareVideoContent(ShareContent shareContent) {
        if (!isAvailable()) {
            errorCode = 10011;
            ToastUtils.showToastAt(context, 200, R.drawable.toast_icon, R.string.facebook_not_installed);
            return false;
        }
        // The content field holds the video path or URL; an empty one fails with 10061.
        if (TextUtils.isEmpty(shareContent.getContent())) {
            errorCode = 10061;
            return false;
        }
        if (FacebookShareWrapper.getSupportedVersions().size() <= 0) {
            ToastUtils.showToastAt(context, 201, R.drawable.toast_icon, R.string.facebook_not_supported);
            return false;
        }
        // A path that is not a network URL is turned into a Uri directly through ShareFileUtils. A
        // network URL is downloaded first, and a failed download dispatches 10066.
        if (!ShareUrlUtils.isNetworkUrl(shareContent.getContent())) {
            // 本地视频文件
            Uri shareVideoUri = ShareFileUtils.getUri(
                    context, shareContent.getContent(), true);
            shareVideoUri(shareVideoUri);
        } else {
            ShareFileDownloader shareFileDownloader = new ShareFileDownloader();
            shareFileDownloader.download(shareContent, new ShareFileCallback() {
                @Override
                public void onFailed() {
                    ShareResult.dispatch(10066, shareContent);
                }

                @Override
                public void onSuccess(String realFilePath) {
                    // An empty path after a successful download leaves the share with no dialog
                    // and no dispatched result.
                    if (!TextUtils.isEmpty(realFilePath)) {
                        Uri shareVideoUri = ShareUtils.getUriForPath(realFilePath);
                        shareVideoUri(shareVideoUri);
                    }
                }
            });
        }
        return true;
    }

    // 分享FB视频
    private void shareVideoUri(Uri shareVideoUri) {
        // A null Uri ends the share with no dialog and no result.
        if (shareVideoUri == null) {
            return;
        }
        ShareVideo shareVideo = new ShareVideo.Builder()
                .setLocalUrl(shareVideoUri)
                .build();
        ShareVideoContent content = new ShareVideoContent.Builder()
                .setVideo(shareVideo)
                .build();

        showShareDialog(content);
    }
}
