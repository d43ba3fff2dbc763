/*
 * Turns share content into Android send intents and opens the system chooser for them.
 * shareByContentType picks a path from the content's fallback type. Images, videos and files are
 * first made local: an image is downloaded if remote, a video through ShareFileDownloader, a file
 * through DownloadShareHandler. Each is then attached as a stream. Text and unknown types go
 * straight to shareWithUris with no attachment, and the media paths also fall back to it when
 * their source fields are empty. Each path takes the chooser title from a ShareExtraInfo in the
 * share params, or else from a string resource. On success a path dispatches result 10000 just
 * before launching the chooser; a failed download dispatches that path's own code and shows no
 * chooser.
 */
package com.bytedance.ug.sdk.share.impl.dispatch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ug.sdk.share.constants.ShareEventNames;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.entity.ShareContentType;
import com.bytedance.ug.sdk.share.api.entity.ShareExtraInfo;
import com.bytedance.ug.sdk.share.api.entity.ShareParams;
import com.bytedance.ug.sdk.share.api.entity.ShareResult;
import com.bytedance.ug.sdk.share.api.panel.ShareChannelType;
import com.bytedance.ug.sdk.share.impl.action.DownloadShareHandler;
import com.bytedance.ug.sdk.share.impl.action.ImageShareHelper;
import com.bytedance.ug.sdk.share.impl.action.ShareFileDownloader;
import com.bytedance.ug.sdk.share.impl.callback.FileShareCallback;
import com.bytedance.ug.sdk.share.impl.callback.ShareFileCallback;
import com.bytedance.ug.sdk.share.impl.callback.TextShareCallback;
import com.bytedance.ug.sdk.share.impl.util.IntentUtils;
import com.bytedance.ug.sdk.share.impl.util.ShareFileUtils;
import com.bytedance.ug.sdk.share.impl.util.ShareUrlUtils;
import com.bytedance.ug.sdk.share.impl.util.ShareUtils;

import java.net.URLConnection;
import java.util.ArrayList;

public class ShareDispatcher {

    /**
     * 按内容类型分发到不同的系统分享方式。
     */
    public static boolean shareByContentType(final Context context, final ShareChannelType shareChannelType, final ShareContent shareContent) {
        if (context == null || shareContent == null) {
            return false;
        }

        boolean ret;
        // The fallback type must not be null, since switching on a null enum throws
        // NullPointerException before any branch runs.
        final ShareContentType contentType = shareContent.getFallbackContentType();
        switch (contentType) {
            case TEXT_IMAGE:
            case IMAGE:
                ret = shareImage(context, shareChannelType, shareContent);
                break;
            case VIDEO:
                ret = shareVideo(context, shareChannelType, shareContent);
                break;
            case FILE:
                ret = shareFile(context, shareChannelType, shareContent);
                break;
            case TEXT:
            default:
                ret = shareWithUris(context, shareChannelType, shareContent, null);
                break;
        }
        return ret;
    }

    /**
     * 通过系统选择面板分享，可以带uri也可以不带uri。
     */
    public static boolean shareWithUris(final Context context, final ShareChannelType shareChannelType, final ShareContent shareContent, final ArrayList<Uri> uris) {
        if (shareContent == null) {
            return false;
        }
        // The runnable is run right away on the calling thread, so the intent is built and the
        // chooser started before this method returns true.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                if (uris != null && uris.size() > 0) {
                    if (uris.size() == 1) {
                        // 分享单个uri
                        intent.setAction(Intent.ACTION_SEND);
                        String type = URLConnection.getFileNameMap().getContentTypeFor(uris.get(0).toString());
                        if (type == null || type.length() <= 0) {
                            type = "image/*";
                        }
                        intent.setType(type);
                        intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
                    } else {
                        // 分享多uri
                        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                        intent.setType("image/*");
                    }
                } else {
                    // 兼容文本分享
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                }
                ///兼容Intent分享,选择面板标题和描述文案
                String shareChooserHint = "";
                String shareTitle = "";
                String shareDescription = "";
                ShareParams shareParams = shareContent.getShareParams();
                // The extras are read only when the params' extra is a ShareExtraInfo. Otherwise
                // the hint, subject and text all stay empty and the defaults below apply.
                if (shareParams != null && shareParams.getExtra() instanceof ShareExtraInfo) {
                    ShareExtraInfo shareExtraInfo = (ShareExtraInfo) shareParams.getExtra();
                    shareChooserHint = shareExtraInfo.getChooserTitle();
                    shareTitle = shareExtraInfo.getSubject();
                    shareDescription = shareExtraInfo.getText();
                }
                if (TextUtils.isEmpty(shareChooserHint)) {
                    shareChooserHint = context.getString(ShareEventNames.CHOOSER_TITLE);
                }
                // An explicit subject wins; otherwise the panel title is used. If both are empty,
                // no EXTRA_SUBJECT is put at all.
                if (TextUtils.isEmpty(shareTitle)) {
                    if (!TextUtils.isEmpty(shareContent.getPanelTitle())) {
                        shareTitle = shareContent.getPanelTitle();
                        intent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
                    }
                } else {
                    intent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
                }

                // 未指定描述时，用面板标题和面板描述生成分享文案
                if (TextUtils.isEmpty(shareDescription)) {
                    shareDescription = buildShareText(context, shareContent.getPanelTitle(), shareContent.getPanelDesc());
                }
                // The same text goes under both EXTRA_TEXT and the extra key "Kdescription".
                intent.putExtra(Intent.EXTRA_TEXT, shareDescription);
                intent.putExtra("Kdescription", shareDescription);
                // The result is dispatched before the chooser is started, so it is sent whatever
                // startChooser then does.
                ShareResult.dispatch(10000, shareContent);
                startChooser(context, intent, shareChannelType, shareChooserHint);
            }
        };
        runnable.run();
        return true;
    }

    /**
     * 生成分享文案，标题不少于70个字符时截断为前70个字符并追加省略号。
     */
    private static String buildShareText(Context context, String title, String desc) {
        // Null title or desc becomes an empty string, so the format call never receives null.
        title = title == null ? "" : title;
        desc = desc == null ? "" : desc;
        // The test is ">= 70", so a title of exactly 70 characters still gets "..." appended. A
        // 75-character title becomes its first 70 characters plus "...", 73 in all.
        if (title.length() >= 70) {
            title = title.substring(0, 70) + "...";
        }
        // The resource string is formatted with title as the first argument and desc as the
        // second.
        String text = String.format(context.getString(ShareEventNames.SHARE_TEXT), title, desc);
        return text;
    }

    /**
     * Wraps the send intent in a system chooser titled with the given hint and starts it through
     * IntentUtils.startIntentSafely with the caller's context.
     */
    private static void startChooser(Context context, Intent intent, ShareChannelType shareChannelType, String title) {
        if (intent == null) {
            return;
        }
        Intent chooser = Intent.createChooser(intent, title);
        IntentUtils.startIntentSafely(context, chooser);
    }

    /**
     * 分享图片（首先读数据源，本地化，调用通用sdk分享uri方法）
     */
    private static boolean shareImage(final Context context, final ShareChannelType shareChannelType, final ShareContent shareContent) {
        // The list is final so the download callback can add to it and pass the same list to
        // shareWithUris.
        final ArrayList<Uri> uris = new ArrayList<>();
        // The content's title is used as the image location here; when it is empty the share goes
        // out as plain text.
        if (TextUtils.isEmpty(shareContent.getTitle())) {
            return shareWithUris(context, shareChannelType, shareContent, uris);
        }
        if (ShareUrlUtils.isRemoteUrl(shareContent.getTitle())) {
            // Remote images are downloaded through ImageShareHelper. The chooser opens only from
            // onDownloaded, so this method returns true before the share actually happens.
            new ImageShareHelper().shareImageWithDialog(shareContent, new FileShareCallback() {
                @Override
                public void onDownloaded(String path) {
                    // If the downloaded path yields no uri, the list stays empty and the share
                    // falls back to plain text.
                    Uri uri = ShareFileUtils.getUri(context, path, false);
                    if (uri != null) {
                        uris.add(uri);
                    }
                    shareWithUris(context, shareChannelType, shareContent, uris);
                }

                @Override
                public void onFailure() {
                    // A failed download dispatches 10055 and opens no chooser.
                    ShareResult.dispatch(10055, shareContent);
                }
            }, false);
        } else {
            // A local path is turned into a uri directly, with no download.
            Uri uri = ShareFileUtils.getUri(context, shareContent.getTitle(), false);
            if (uri != null) {
                uris.add(uri);
            }
            return shareWithUris(context, shareChannelType, shareContent, uris);
        }
        return true;
    }

    /**
     * 分享视频
     *
     * @param context          上下文
     * @param shareChannelType 分享渠道类型
     * @param shareContent     分享内容
     */
    private static boolean shareVideo(final Context context, final ShareChannelType shareChannelType, final ShareContent shareContent) {
        // A non-empty getContent triggers a download; an empty one falls back to a plain-text
        // share with no attachment.
        if (!TextUtils.isEmpty(shareContent.getContent())) {
            ShareFileDownloader fileDownloader = new ShareFileDownloader();
            fileDownloader.download(shareContent, new ShareFileCallback() {
                @Override
                public void onFailure() {
                    // Download failure dispatches 10066 and shows no chooser.
                    ShareResult.dispatch(10066, shareContent);
                }

                @Override
                public void onDownloaded(String path) {
                    // Unlike shareWithUris, this intent carries only the video stream, with no
                    // subject or text extras.
                    ShareResult.dispatch(10000, shareContent);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    // Passes true as the third argument to getUri, where the image paths pass
                    // false.
                    intent.putExtra(Intent.EXTRA_STREAM, ShareFileUtils.getUri(context, path, true));
                    String shareChooserHint = "";
                    ShareParams shareParams = shareContent.getShareParams();
                    if (shareParams != null && shareParams.getExtra() instanceof ShareExtraInfo) {
                        ShareExtraInfo shareExtraInfo = (ShareExtraInfo) shareParams.getExtra();
                        shareChooserHint = shareExtraInfo.getChooserTitle();
                    }
                    if (TextUtils.isEmpty(shareChooserHint)) {
                        shareChooserHint = context.getString(ShareEventNames.CHOOSER_TITLE);
                    }
                    startChooser(context, intent, shareChannelType, shareChooserHint);
                }
            });
        } else {
            return shareWithUris(context, shareChannelType, shareContent, null);
        }
        return true;
    }

    /**
     * 分享文件
     *
     * @param context          上下文
     * @param shareChannelType 分享渠道类型
     * @param shareContent     分享内容
     */
    private static boolean shareFile(final Context context, final ShareChannelType shareChannelType, final ShareContent shareContent) {
        // Both the image key and the copy link must be non-empty to download; if either is empty
        // the content is shared as plain text.
        if (TextUtils.isEmpty(shareContent.getImageKey()) || TextUtils.isEmpty(shareContent.getCopyLink())) {
            return shareWithUris(context, shareChannelType, shareContent, null);
        } else {
            DownloadShareHandler.getInstance().shareDownloadable(shareContent, new TextShareCallback() {
                @Override
                public void onDownloaded(String path) {
                    ShareResult.dispatch(10000, shareContent);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("*/*");
                    // The file uri comes from ShareUtils.getUriForPath rather than
                    // ShareFileUtils.getUri as used for images and videos.
                    intent.putExtra(Intent.EXTRA_STREAM, ShareUtils.getUriForPath(path));
                    String shareChooserHint = "";
                    ShareParams shareParams = shareContent.getShareParams();
                    if (shareParams != null && shareParams.getExtra() instanceof ShareExtraInfo) {
                        ShareExtraInfo shareExtraInfo = (ShareExtraInfo) shareParams.getExtra();
                        shareChooserHint = shareExtraInfo.getChooserTitle();
                    }
                    if (TextUtils.isEmpty(shareChooserHint)) {
                        shareChooserHint = context.getString(ShareEventNames.CHOOSER_TITLE);
                    }
                    startChooser(context, intent, shareChannelType, shareChooserHint);
                }

                @Override
                public void onFailure() {
                    // Download failure dispatches 10073 and shows no chooser.
                    ShareResult.dispatch(10073, shareContent);
                }
            });
        }
        return true;
    }
}
