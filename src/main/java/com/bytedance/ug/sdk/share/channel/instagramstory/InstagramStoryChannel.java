/*
 * Shares images and videos into the app's story screen by firing an ADD_TO_STORY intent with a
 * readable content URI. An image comes from the title, as a local path or a remote address, or
 * else from the saved thumbnail. Remote images and all videos are fetched first and shared from a
 * callback, so those calls return true before any intent is sent. H5, text and text-with-image
 * content are refused, each with its own error code.
 */
package com.bytedance.ug.sdk.share.channel.instagramstory;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.instagramstory.R;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.entity.ShareResult;
import com.bytedance.ug.sdk.share.impl.action.ImageShareHelper;
import com.bytedance.ug.sdk.share.impl.action.ShareFileDownloader;
import com.bytedance.ug.sdk.share.impl.callback.FileShareCallback;
import com.bytedance.ug.sdk.share.impl.callback.ShareFileCallback;
import com.bytedance.ug.sdk.share.impl.channel.IntentShareChannel;
import com.bytedance.ug.sdk.share.impl.util.IntentUtils;
import com.bytedance.ug.sdk.share.impl.util.ShareUtils;
import com.bytedance.ug.sdk.share.impl.util.ToastUtils;

public class InstagramStoryChannel extends IntentShareChannel {
    public InstagramStoryChannel(Context context) {
        super(context);
    }

    @Override
    public String getPackageName() {
        return "com.instagram.android";
    }

    @Override
    public boolean canShare(ShareContent shareContent) {
        // Availability is judged by resolving an image story intent, not by a package lookup. A
        // video share is therefore allowed whenever image stories resolve.
        if (!isStoryAvailable()) {
            ShareResult.dispatch(10011, shareContent);
            ToastUtils.showToastAt(context, 202, R.drawable.toast_icon, R.string.app_not_installed);
            return false;
        }

        return true;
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
        // The title carries the image location here, either a local path or a remote address.
        String uri = shareContent.getTitle();
        String path = null;
        // A thumbnail or a non-empty title is required; with neither, 10051 is set and nothing is
        // shared.
        if (shareContent.getThumbnail() == null && TextUtils.isEmpty(uri)) {
            errorCode = 10051;
            return false;
        }
        ImageShareHelper shareHelper = new ImageShareHelper();
        if (!TextUtils.isEmpty(uri)) {
            if (shareHelper.isLocalPath(uri)) {
                path = uri;
            } else {
                // Remote image: download it first, then share the local copy
                shareHelper.shareImageWithDialog(shareContent, new FileShareCallback() {
                    @Override
                    public void onSuccess(String strPath) {
                        shareToStory(shareContent, ShareUtils.getUriForPath(strPath), "image/*");
                    }

                    @Override
                    public void onFailure() {
                        ShareResult.dispatch(10055, shareContent);
                    }
                }, false);

                // True here means only that the download was started. The outcome arrives through
                // the callback, and a failed download dispatches 10055.
                return true;
            }
        } else {
            // The title is empty on this branch, so the check above guarantees a non-null
            // thumbnail, which is written to a file to obtain a path.
            path = shareHelper.saveBitmap(shareContent.getThumbnail());
            if (TextUtils.isEmpty(path)) {
                errorCode = 10055;
                return false;
            }
        }

        shareToStory(shareContent, ShareUtils.getUriForPath(path), "image/*");
        return true;
    }

    @Override
    protected boolean shareVideoContent(final ShareContent shareContent) {
        // getContent() must be non-empty; otherwise 10061 is set and no download starts.
        if (TextUtils.isEmpty(shareContent.getContent())) {
            errorCode = 10061;
            return false;
        }

        ShareFileDownloader downloader = new ShareFileDownloader();
        downloader.download(shareContent, new ShareFileCallback() {
            @Override
            public void onSuccess(String strPath) {
                // An empty downloaded path is dropped: no intent is sent and nothing is
                // dispatched.
                if (!TextUtils.isEmpty(strPath)) {
                    shareToStory(shareContent, ShareUtils.getUriForPath(strPath), "video/*");
                }
            }

            @Override
            public void onFailure() {
                ShareResult.dispatch(10066, shareContent);
            }
        });
        return true;
    }

    private boolean shareToStory(ShareContent shareContent, Uri mediaUri, String type)
    {
        // setDataAndType below replaces this type, so the plain setType only matters when mediaUri
        // is null.
        Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
        if (!TextUtils.isEmpty(type))
            intent.setType(type);
        if (mediaUri != null)
        {
            intent.setDataAndType(mediaUri, type);
            // The read grant lets the receiving app open the content URI. setFlags replaces any
            // flags already on the intent.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Only a started intent dispatches 10000. If no activity accepts the intent, false is
        // returned and nothing is dispatched.
        if (IntentUtils.startIntentSafely(context, intent))
        {
            ShareResult.dispatch(10000, shareContent);
            return true;
        }
        return false;
    }

    private boolean isStoryAvailable()
    {
        Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
        intent.setType("image/*");
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }

}
