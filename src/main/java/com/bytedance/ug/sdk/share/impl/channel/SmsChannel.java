/*
 * Shares content through the SMS/MMS app. share picks a sender by content type: plain text, a
 * video that is downloaded first, or an image attachment with an optional text body. From KitKat
 * up, each sender uses ACTION_SEND, aimed at the default SMS package when one is known; below
 * KitKat it opens the mms-sms view instead. Result code 10000 is dispatched just before each
 * intent is started. The download paths return true before the file is ready.
 */
package com.bytedance.ug.sdk.share.impl.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Telephony;
import android.text.TextUtils;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.entity.ShareResult;
import com.bytedance.ug.sdk.share.impl.action.ImageShareHelper;
import com.bytedance.ug.sdk.share.impl.action.ShareFileDownloader;
import com.bytedance.ug.sdk.share.impl.callback.FileShareCallback;
import com.bytedance.ug.sdk.share.impl.callback.ShareFileCallback;
import com.bytedance.ug.sdk.share.impl.util.IntentUtils;
import com.bytedance.ug.sdk.share.impl.util.ShareUrlUtils;
import com.bytedance.ug.sdk.share.impl.util.ShareUtils;
import com.bytedance.ug.sdk.share.constants.ShareEventNames;

public class SmsChannel extends BaseShareChannel {

    public SmsChannel(Context context) {
        super(context);
    }

    /**
     * Null title or description become empty strings so the text never reads "null"; for example,
     * title "Hi" and a null desc fill the shareTextFormat resource with "Hi" and "".
     */
    private String formatBody(String title, String desc) {
        if (title == null) {
            title = "";
        }
        if (desc == null) {
            desc = "";
        }
        return String.format(context.getString(ShareEventNames.shareTextFormat), title, desc);
    }

    /**
     * The image path or URL is read from getTitle, not from an image field. An empty title returns
     * false, which lets the default case in share move on to the next sender.
     */
    private boolean sendWithAttachment(ShareContent content, boolean needFormatBody) {
        if (TextUtils.isEmpty(content.getTitle())) {
            return false;
        }
        Intent shareIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            // getDefaultSmsPackage can return null; the intent is then left without a package, so
            // any app handling the type may receive it.
            String defaultApplication = Telephony.Sms.getDefaultSmsPackage(context);
            if (defaultApplication != null) {
                shareIntent.setPackage(defaultApplication);
            }
            if (needFormatBody) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, formatBody(content.getPanelTitle(),
                        content.getPanelDesc()));
            }
        } else {
            // Before KitKat the body goes in the sms_body extra of the mms-sms view intent rather
            // than in EXTRA_TEXT.
            shareIntent = new Intent(Intent.ACTION_VIEW);
            shareIntent.setType("vnd.android-dir/mms-sms");
            if (needFormatBody) {
                shareIntent.putExtra("sms_body", formatBody(content.getPanelTitle(),
                        content.getPanelDesc()));
            }
        }

        // A local path is attached at once and the start result is returned; a remote URL is
        // fetched through ImageShareHelper first.
        if (!ShareUrlUtils.isRemoteUrl(content.getTitle())) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, ShareUtils.getUriForPath(content.getTitle()));
            ShareResult.dispatch(10000, content);
            return IntentUtils.startIntentSafely(context, shareIntent);
        }
        Intent shareWithImageIntent = shareIntent;
        ImageShareHelper helper = new ImageShareHelper();
        helper.shareImageWithDialog(content, new FileShareCallback() {
            @Override
            public void onSuccess(String imagePath) {
                shareWithImageIntent.putExtra(Intent.EXTRA_STREAM,
                        ShareUtils.getUriForPath(imagePath));
                ShareResult.dispatch(10000, content);
                IntentUtils.startIntentSafely(context, shareWithImageIntent);
            }

            @Override
            public void onFailure() {
                // do nothing
            }
        }, false);
        // Returns true before the image is ready, so the default case in share stops here even if
        // the fetch later fails, and onFailure dispatches nothing.
        return true;

    }

    /**
     * Always builds and starts an intent; the return value is whatever startIntentSafely reports.
     */
    private boolean sendText(ShareContent content) {
        Intent shareIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, formatBody(content.getPanelTitle(),
                    content.getPanelDesc()));
            String defaultApplication = Telephony.Sms.getDefaultSmsPackage(context);
            if (defaultApplication != null) {
                shareIntent.setPackage(defaultApplication);
            }
        } else {
            shareIntent = new Intent(Intent.ACTION_VIEW);
            shareIntent.setType("vnd.android-dir/mms-sms");
            shareIntent.putExtra("sms_body", formatBody(content.getPanelTitle(),
                    content.getPanelDesc()));
        }
        ShareResult.dispatch(10000, content);
        return IntentUtils.startIntentSafely(context, shareIntent);
    }

    private boolean sendVideo(ShareContent content) {
        Intent shareIntent;
        // The video source is taken from getContent; empty content returns false so the caller can
        // try another path.
        if (TextUtils.isEmpty(content.getContent())) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("video/*");
            String defaultApplication = Telephony.Sms.getDefaultSmsPackage(context);
            if (defaultApplication != null) {
                shareIntent.setPackage(defaultApplication);
            }

        } else {
            shareIntent = new Intent(Intent.ACTION_VIEW);
            shareIntent.setType("vnd.android-dir/mms-sms");
        }

        Intent shareWithVideoIntent = shareIntent;
        ShareFileDownloader downloader = new ShareFileDownloader();
        downloader.download(content, new ShareFileCallback() {
            @Override
            public void onSuccess(String path) {
                shareWithVideoIntent.putExtra(Intent.EXTRA_STREAM, ShareUtils.getUriForPath(path));
                ShareResult.dispatch(10000, content);
                IntentUtils.startIntentSafely(context, shareWithVideoIntent);
            }

            @Override
            public void onFailure() {
                // do nothing
            }
        });
        // true only means the download was started; a failed download leaves no intent and no
        // result code.
        return true;
    }

    @Override
    public boolean share(ShareContent content) {
        // The content field is set even when the method then returns false for a null context or
        // content.
        this.content = content;
        if (context == null || content == null) {
            return false;
        }
        switch (content.getContentType()) {
            case TEXT:
                return sendText(content);
            case VIDEO:
                return sendVideo(content);
            case IMAGE:
                return sendWithAttachment(content, false);
            case TEXT_IMAGE:
                return sendWithAttachment(content, true);
            default:
                // Senders are tried in order, stopping at the first true: text with image, text,
                // image only, video. Because sendText returns the start result, the image-only and
                // video senders run only when the text intent fails to start. An empty title also
                // makes both attachment attempts return false at once.
                boolean result = sendWithAttachment(content, true)
                        || sendText(content)
                        || sendWithAttachment(content, false)
                        || sendVideo(content);
                return result;
        }
    }
}
