/*
 * Shares images and videos to whichever of two app packages is enabled, preferring
 * com.zhiliaoapp.musically, by sending a ShareRequest through a client built from the current
 * activity. The client is made once, in the constructor, so a channel created while no activity is
 * current cannot share, and canShare reports that. shareImageContent and shareVideoContent route
 * content into shareImage and shareVideo, which convert paths on Nougat and later before sending.
 * Each request names TikTokShareEntryActivity, which turns the intent it receives into a
 * ShareResult.
 */
package com.bytedance.ug.sdk.share.channel.tiktok.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.flow.butterfly.appinfo.AppInfoService;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.news.common.service.manager.ServiceManager;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.entity.ShareResult;
import com.bytedance.ug.sdk.share.impl.action.ImageShareHelper;
import com.bytedance.ug.sdk.share.impl.action.ShareFileDownloader;
import com.bytedance.ug.sdk.share.impl.callback.FileShareCallback;
import com.bytedance.ug.sdk.share.impl.callback.ShareFileCallback;
import com.bytedance.ug.sdk.share.impl.channel.IntentShareChannel;
import com.bytedance.ug.sdk.share.impl.config.ShareManager;
import com.bytedance.ug.sdk.share.impl.util.IntentUtils;
import com.bytedance.ug.sdk.share.impl.util.ShareFileUtils;
import com.bytedance.ug.sdk.share.impl.util.ShareUtils;
import com.tiktok.open.sdk.share.Format;
import com.tiktok.open.sdk.share.MediaType;
import com.tiktok.open.sdk.share.ShareRequest;
import com.tiktok.open.sdk.share.a_2;
import com.tiktok.open.sdk.share.model.MediaContent;

import java.util.ArrayList;

public class TikTokChannel extends IntentShareChannel {
    /**
     * Null when no current activity existed at construction. Every share path depends on it, which
     * is why canShare checks it first.
     */
    private a_2 shareClient;

    public TikTokChannel(Context context) {
        super(context);
        MethodCollector.i(8096);
        Activity topActivity = ShareManager.getInstance().getCurrentActivity();
        if(topActivity == null){
            MethodCollector.o(8096);
            return;
        }
        shareClient = new a_2(topActivity);
        MethodCollector.o(8096);
    }

    @Override
    public String getPackageName() {
        MethodCollector.i(8143);
        // Uses the same order as TikTokChannelFactory.getPackageName: musically if it is enabled,
        // otherwise trill, even when neither is enabled.
        boolean isTikTok = IntentUtils.isPackageEnabled("com.zhiliaoapp.musically");
        MethodCollector.o(8143);
        if (isTikTok) {
            return "com.zhiliaoapp.musically";
        }
        return "com.ss.android.ugc.trill";
    }

    @Override
    public boolean canShare(ShareContent shareContent) {
        MethodCollector.i(8188);
        // A missing client dispatches 10016. An unavailable app returns false without dispatching
        // anything.
        if (shareClient == null) {
            ShareResult.dispatch(10016, shareContent);
            MethodCollector.o(8188);
            return false;
        }

        if (!isAvailable()) {
            MethodCollector.o(8188);
            return false;
        }

        MethodCollector.o(8188);
        return true;
    }


    private boolean shareVideo(ShareContent shareContent, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        ArrayList<String> videoList = new ArrayList<>();
        // From Nougat on, file URIs cannot be handed to another app, so the path is replaced by
        // the result of grantFileUri for the preferred package.
        if (ShareUtils.isNougatOrLater()) {
            if (IntentUtils.isPackageEnabled("com.zhiliaoapp.musically")) {
                path = ShareUtils.grantFileUri(context, "com.zhiliaoapp.musically", path);
            } else {
                path = ShareUtils.grantFileUri(context, "com.ss.android.ugc.trill", path);
            }
        }
        videoList.add(path);
        MediaContent md = new MediaContent(MediaType.VIDEO, videoList);
        // The request carries ShareManager's tiktok value, the host package from AppInfoService
        // and the entry activity's class name. The client's boolean result is returned unchanged.
        ShareRequest cmd = new ShareRequest(ShareManager.getInstance().getTiktokValue(),
                md,
                Format.DEFAULT,
                ServiceManager.getService(AppInfoService.class).getPackageName(),
                TikTokShareEntryActivity.class.getName());
        boolean success = shareClient.a(cmd);
        return success;
    }

    private boolean shareImage(String path) {
        // Single-image counterpart of shareVideo: the same Nougat path conversion, with the
        // request built using MediaType.IMAGE.
        ArrayList<String> imageList = new ArrayList<>();
        if (ShareUtils.isNougatOrLater()) {
            if (IntentUtils.isPackageEnabled("com.zhiliaoapp.musically")) {
                path = ShareUtils.grantFileUri(context, "com.zhiliaoapp.musically", path);
            } else {
                path = ShareUtils.grantFileUri(context, "com.ss.android.ugc.trill", path);
            }
        }
        imageList.add(path);
        MediaContent md = new MediaContent(MediaType.IMAGE, imageList);
        ShareRequest cmd = new ShareRequest(ShareManager.getInstance().getTiktokValue(),
                md,
                Format.DEFAULT,
                ServiceManager.getService(AppInfoService.class).getPackageName(),
                TikTokShareEntryActivity.class.getName());
        boolean success = shareClient.a(cmd);
        return success;
    }

    @Override
    protected boolean shareH5Content(ShareContent shareContent) {
        errorCode = 10020;
        return false;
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
    protected boolean shareImageContent(final ShareContent shareContent) {
        // An empty but non-null image list passes this check. With no title and no thumbnail, it
        // then falls through every branch and returns false without setting errorCode here.
        if (isContentEmpty(shareContent)) {
            errorCode = 10051;
            return false;
        }

        ImageShareHelper shareHelper = new ImageShareHelper();
        ArrayList<Bitmap> bitmaps = shareContent.getImageList();
        String path = "";
        // The branch order sets the priority: image list first, then title, then thumbnail. A
        // title is ignored whenever bitmaps are present.
        if (bitmaps != null && !bitmaps.isEmpty()) {
            ArrayList<Uri> uris = new ArrayList<>();
            for (int i = 0; i < bitmaps.size(); i++) {
                // Bitmaps that fail to save are skipped, so uris can be shorter than the list. For
                // example, two bitmaps with one failed save yield a single URI.
                path = shareHelper.saveBitmapWithUuid(bitmaps.get(i));
                if (!TextUtils.isEmpty(path)) {
                    uris.add(ShareFileUtils.getUri(context, path, false));
                }
            }
            // The result for a list comes from shareImages; this branch dispatches nothing itself.
            if (!shareImages(uris)) {
                return false;
            }
            return true;
        } else if (!TextUtils.isEmpty(shareContent.getTitle())) {
            // A local title path is shared directly, and shareImage's result is returned without
            // dispatching 10000.
            if (shareHelper.isLocalPath(shareContent.getTitle())) {
                return shareImage(shareContent.getTitle());
            } else {
                shareHelper.shareImageWithDialog(shareContent, new FileShareCallback() {
                    @Override
                    public void onSuccess(String imagePath) {
                        shareImage(imagePath);
                    }

                    @Override
                    public void onFailure() {
                        ShareResult.dispatch(10055, shareContent);
                    }
                }, false);

                // Returns true once the download dialog has started. A failed download dispatches
                // 10055; the result of shareImage in the callback is not reported.
                return true;
            }
        } else if (shareContent.getThumbnail() != null) {
            // A failed thumbnail save returns false without setting errorCode. This branch is the
            // only one that dispatches 10000 itself on success.
            path = shareHelper.saveBitmap(shareContent.getThumbnail());
            if (TextUtils.isEmpty(path)) {
                return false;
            }

            if(shareImage(path)){
                ShareResult.dispatch(10000,shareContent);
                return true;
            }

        }
        return false;
    }

    private boolean isContentEmpty(ShareContent content){
        // Content counts as empty only when all three sources are absent: an empty title, a null
        // thumbnail and a null image list.
        return TextUtils.isEmpty(content.getTitle()) && content.getThumbnail()==null && content.getImageList()==null;
    }

    @Override
    protected boolean shareVideoContent(final ShareContent shareContent) {
        // getContent() must be non-empty, or 10061 is set. Otherwise the file is downloaded and
        // shareVideo runs from the callback, whose result is not reported; a failed download
        // dispatches 10066.
        if (TextUtils.isEmpty(shareContent.getContent())) {
            errorCode = 10061;
            return false;
        }
        ShareFileDownloader downloader = new ShareFileDownloader();
        downloader.download(shareContent, new ShareFileCallback() {
            @Override
            public void onSuccess(String path) {
                shareVideo(shareContent, path);
            }

            @Override
            public void onFailure() {
                ShareResult.dispatch(10066, shareContent);
            }
        });
        return true;
    }
}
