/*
 * Shares content to another app through Android send intents. share() stores the content, asks
 * canShare, and routes by content type to one per-type method; a type with no listed case falls
 * back to trying every type in turn. Each per-type method validates the content and turns images
 * or video into URIs by saving bitmaps, using local paths or downloading remote files. It hands
 * them to intent builders aimed at getPackageName3, or at getClassName when that is set. Success
 * is dispatched as 10000 by the per-type method, while failures write the shared errorCode field,
 * which share() dispatches when the chosen path returns false.
 */
package com.bytedance.ug.sdk.share.impl.channel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.entity.ShareResult;
import com.bytedance.ug.sdk.share.impl.action.ImageShareHelper;
import com.bytedance.ug.sdk.share.impl.action.ShareFileDownloader;
import com.bytedance.ug.sdk.share.impl.callback.FileShareCallback;
import com.bytedance.ug.sdk.share.impl.callback.ShareFileCallback;
import com.bytedance.ug.sdk.share.impl.util.IntentUtils;
import com.bytedance.ug.sdk.share.impl.util.ShareFileUtils;
import com.bytedance.ug.sdk.share.impl.util.ShareUrlUtils;

import java.util.ArrayList;

public abstract class IntentShareChannel extends BaseShareChannel {

    // error code dispatched when sharing fails
    protected int errorCode = 10014;

    public IntentShareChannel(Context context) {
        super(context);
    }

    @Override
    public boolean isAvailable() {
        // Availability depends on whether the package from getPackageName3 is enabled on the
        // device, as IntentUtils reports it.
        return IntentUtils.isPackageEnabled(getPackageName3());
    }

    /*****************************分享渠道流程********************************/
    @Override
    public boolean share(final ShareContent shareContent) {
        // The content is stored before canShare runs so notifyListener can report its channel
        // later; even a rejected share replaces the previously stored content.
        this.content = shareContent;
        if (!canShare(shareContent)) {
            // A rejection by canShare returns without dispatching any result code.
            return false;
        }

        boolean shareResult = shareByContentType(shareContent);
        if (!shareResult) {
            // Only a synchronous failure is dispatched here, since per-type methods dispatch 10000
            // themselves and asynchronous paths return true at once. errorCode keeps its value
            // between calls, so a failure that sets no code reports whatever an earlier attempt
            // left, starting from 10014.
            ShareResult.dispatch(errorCode, shareContent);
        }

        return shareResult;
    }


    protected boolean shareByContentType(ShareContent shareContent) {
        // Both null checks come before the switch because every per-type method and intent builder
        // uses the content and the context.
        if (context == null) {
            errorCode = 10012;
            return false;
        }

        if (shareContent == null) {
            errorCode = 10013;
            return false;
        }

        switch (shareContent.getContentType()) {
            case H5:
                return shareH5Content(shareContent);
            case IMAGE:
                return shareImageContent(shareContent);
            case VIDEO:
                return shareVideoContent(shareContent);
            case TEXT:
                return shareTextContent(shareContent);
            case TEXT_IMAGE:
                return shareTextImageContent(shareContent);
            case FILE:
                return shareFileContent(shareContent);
            case SUPER_GROUP:
                return shareSuperGroupContent(shareContent);
            case MINI_APP:
                return shareMiniAppContent(shareContent);
            case AUDIO:
                return shareAudioContent(shareContent);
            default:
                return shareByAnyType(shareContent);
        }

    }

    protected boolean shareByAnyType(ShareContent shareContent) {
        // Tries each type in this order and stops at the first that returns true. Every failing
        // attempt overwrites errorCode, and resetErrorCode runs last, so a total failure is always
        // dispatched as 10014. Example: content with only a panel title fails H5 with 10021 (no
        // description), fails text-image with 10032 (no title, thumbnail or image list), then
        // succeeds as plain text.
        return shareH5Content(shareContent)
                || shareTextImageContent(shareContent)
                || shareTextContent(shareContent)
                || shareImageContent(shareContent)
                || shareVideoContent(shareContent)
                || shareFileContent(shareContent)
                || shareMiniAppContent(shareContent)
                || shareAudioContent(shareContent)
                || shareSuperGroupContent(shareContent)
                || resetErrorCode();
    }


    /*****************************各类型分享********************************/

    protected boolean shareH5Content(ShareContent shareContent) {
        // The description is checked before the title, so content missing both reports 10021. The
        // two are joined with nothing between them: title "Hi" and description "there" send
        // "Hithere".
        String desc = shareContent.getPanelDesc();
        if (TextUtils.isEmpty(desc)) {
            errorCode = 10021;
            return false;
        }
        String title = shareContent.getPanelTitle();
        if (TextUtils.isEmpty(title)) {
            errorCode = 10022;
            return false;
        }
        if (shareText(title + "" + desc)) {
            ShareResult.dispatch(10000, shareContent);
            return true;
        }

        return false;
    }

    protected boolean shareTextImageContent(final ShareContent shareContent) {
        // Fails with 10032 only when title, thumbnail and image list are all absent; the panel
        // title checked next is the text sent alongside the images.
        if (isContentEmpty(shareContent)) {
            errorCode = 10032;
            return false;
        }
        if (TextUtils.isEmpty(shareContent.getPanelTitle())) {
            errorCode = 10031;
            return false;
        }

        ImageShareHelper shareHelper = new ImageShareHelper();

        ArrayList<Bitmap> imagelist = shareContent.getImageList();
        // Sources are tried in priority order: the bitmap list, then the content title used as an
        // image location, then the thumbnail. Each bitmap is written to its own file; bitmaps
        // whose save yields an empty path are skipped, and the list is sent even if every save
        // failed.
        if (imagelist != null && !imagelist.isEmpty()) {
            ArrayList<Uri> uriList = new ArrayList<>();
            for (int i = 0; i < imagelist.size(); i++) {
                String path = shareHelper.saveBitmapWithUuid(imagelist.get(i));
                if (!TextUtils.isEmpty(path)) {
                    uriList.add(ShareFileUtils.getUri(context, path, false));
                }
            }

            if (shareTextAndImages(shareContent.getPanelTitle(), uriList)) {
                ShareResult.dispatch(10000, shareContent);
                return true;
            }
            return false;
        }

        if (!TextUtils.isEmpty(shareContent.getTitle())) {
            // A local path becomes a URI directly; anything else goes to shareImageWithDialog,
            // which delivers a saved path or a failure through the callback.
            if (shareHelper.isLocalPath(shareContent.getTitle())) {
                if (shareTextAndImage(shareContent.getPanelTitle(), ShareFileUtils.getUri(context, shareContent.getTitle(), false))) {
                    ShareResult.dispatch(10000, shareContent);
                    return true;
                }
                return false;
            } else {
                shareHelper.shareImageWithDialog(shareContent, new FileShareCallback() {
                    @Override
                    public void onFailed() {
                        // A failed image fetch is reported as 10034 from the callback rather than
                        // through errorCode.
                        ShareResult.dispatch(10034, shareContent);
                    }

                    @Override
                    public void onSuccess(String path) {
                        // If the intent fails to start after a successful fetch, no code is
                        // dispatched at all.
                        if (shareTextAndImage(shareContent.getPanelTitle(), ShareFileUtils.getUri(context, path, false))) {
                            ShareResult.dispatch(10000, shareContent);
                        }
                    }
                }, false);

                // Returns true before the callback runs, so share() dispatches nothing for this
                // path.
                return true;
            }
        }

        if (shareContent.getThumbnail() != null) {
            String path = shareHelper.saveBitmap(shareContent.getThumbnail());
            // A thumbnail that cannot be saved fails without setting errorCode, leaving its
            // earlier value.
            if (TextUtils.isEmpty(path)) {
                return false;
            }
            if (shareTextAndImage(shareContent.getPanelTitle(), ShareFileUtils.getUri(context, path, false))) {
                ShareResult.dispatch(10000, shareContent);
                return true;
            }
        }

        // Also reached with a non-null but empty image list and neither title nor thumbnail; no
        // code is set on this path.
        return false;
    }


    protected boolean shareTextContent(ShareContent shareContent) {
        // Sends the panel title alone as plain text; an empty one reports 10041.
        String title = shareContent.getPanelTitle();
        if (TextUtils.isEmpty(title)) {
            errorCode = 10041;
            return false;
        }

        if (shareText(title)) {
            ShareResult.dispatch(10000, shareContent);
            return true;
        }
        return false;
    }


    protected boolean shareImageContent(final ShareContent shareContent) {
        // Uses the same source order as shareTextImageContent but sends no text; empty content
        // reports 10051 and a failed remote fetch reports 10055.
        if (isContentEmpty(shareContent)) {
            errorCode = 10051;
            return false;
        }

        ImageShareHelper shareHelper = new ImageShareHelper();

        ArrayList<Bitmap> imagelist = shareContent.getImageList();
        if (imagelist != null && !imagelist.isEmpty()) {
            ArrayList<Uri> uriList = new ArrayList<>();
            for (int i = 0; i < imagelist.size(); i++) {
                String path = shareHelper.saveBitmapWithUuid(imagelist.get(i));
                if (!TextUtils.isEmpty(path)) {
                    uriList.add(ShareFileUtils.getUri(context, path, false));
                }
            }

            if (shareImages(uriList)) {
                ShareResult.dispatch(10000, shareContent);
                return true;
            }
            return false;
        }

        if (!TextUtils.isEmpty(shareContent.getTitle())) {
            if (shareHelper.isLocalPath(shareContent.getTitle())) {
                if (shareImage(ShareFileUtils.getUri(context, shareContent.getTitle(), false))) {
                    ShareResult.dispatch(10000, shareContent);
                    return true;
                }
                return false;
            } else {
                shareHelper.shareImageWithDialog(shareContent, new FileShareCallback() {
                    @Override
                    public void onFailed() {
                        ShareResult.dispatch(10055, shareContent);
                    }

                    @Override
                    public void onSuccess(String path) {
                        if (shareImage(ShareFileUtils.getUri(context, path, false))) {
                            ShareResult.dispatch(10000, shareContent);
                        }
                    }
                }, false);
                return true;
            }
        }

        if (shareContent.getThumbnail() != null) {
            String path = shareHelper.saveBitmap(shareContent.getThumbnail());
            if (TextUtils.isEmpty(path)) {
                return false;
            }
            if (shareImage(ShareFileUtils.getUri(context, path, false))) {
                ShareResult.dispatch(10000, shareContent);
                return true;
            }
        }

        return false;
    }


    protected boolean shareVideoContent(final ShareContent shareContent) {
        // The content string is either a URL, downloaded first, or a local path used directly; an
        // empty one reports 10061.
        if (TextUtils.isEmpty(shareContent.getContent())) {
            errorCode = 10061;
            return false;
        }

        if (ShareUrlUtils.isUrl(shareContent.getContent())) {
            // 需要下载转本地
            ShareFileDownloader fileDownload = new ShareFileDownloader();
            // The download completes asynchronously: the method returns true at once, and the
            // callback dispatches 10000 when the intent starts or 10066 when the download fails.
            fileDownload.download(shareContent, new ShareFileCallback() {
                @Override
                public void onSuccess(String path) {
                    if (shareVideo(ShareFileUtils.getUri(context, path, true))) {
                        ShareResult.dispatch(10000, shareContent);
                    }
                }

                @Override
                public void onFailed() {
                    ShareResult.dispatch(10066, shareContent);
                }
            });
            return true;
        }

        // Video URIs are built with the third argument true, where image paths pass false.
        if (shareVideo(ShareFileUtils.getUri(context, shareContent.getContent(), true))) {
            ShareResult.dispatch(10000, shareContent);
            return true;
        }

        return false;
    }

    protected boolean shareFileContent(ShareContent shareContent) {
        // File sharing fails at this level with 10070; the mini-app, audio and super-group methods
        // below follow the same pattern with their own codes, so a subclass must override them to
        // support those types.
        errorCode = 10070;
        return false;
    }

    protected boolean shareMiniAppContent(ShareContent shareContent) {
        errorCode = 10085;
        return false;
    }

    protected boolean shareAudioContent(ShareContent shareContent) {
        errorCode = 10100;
        return false;
    }

    protected boolean shareSuperGroupContent(ShareContent shareContent) {
        errorCode = 10200;
        return false;
    }

    protected boolean resetErrorCode() {
        // Restores the default code 10014; because it returns false, placing it last in
        // shareByAnyType makes a total failure end on this code.
        errorCode = 10014;
        return false;
    }

        /*****************************分享工具********************************/

    protected boolean shareText(String title) {
        // Every intent builder follows this shape: an explicit component when getClassName is
        // non-empty, otherwise only a package restriction, so the system picks the matching
        // activity within that package. The result is what startIntentSafely reports about
        // starting the activity.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (TextUtils.isEmpty(getClassName())) {
            intent.setPackage(getPackageName3());
        } else {
            intent.setClassName(getPackageName3(), getClassName());
        }
        // The text travels in EXTRA_TEXT with no stream attached.
        intent.putExtra(Intent.EXTRA_TEXT, title);

        return IntentUtils.startIntentSafely(context, intent);
    }

    protected boolean shareVideo(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        if (TextUtils.isEmpty(getClassName())) {
            intent.setPackage(getPackageName3());
        } else {
            intent.setClassName(getPackageName3(), getClassName());
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        return IntentUtils.startIntentSafely(context, intent);
    }


    protected boolean shareImage(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        if (TextUtils.isEmpty(getClassName())) {
            intent.setPackage(getPackageName3());
        } else {
            intent.setClassName(getPackageName3(), getClassName());
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        return IntentUtils.startIntentSafely(context, intent);
    }

    protected boolean shareImages(ArrayList<Uri> uriList) {
        // Several images need ACTION_SEND_MULTIPLE with the URIs as a parcelable list under
        // EXTRA_STREAM, where the single-image builders use ACTION_SEND.
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        if (TextUtils.isEmpty(getClassName())) {
            intent.setPackage(getPackageName3());
        } else {
            intent.setClassName(getPackageName3(), getClassName());
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);

        return IntentUtils.startIntentSafely(context, intent);
    }

    protected boolean shareTextAndImage(String title, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        if (TextUtils.isEmpty(getClassName())) {
            intent.setPackage(getPackageName3());
        } else {
            intent.setClassName(getPackageName3(), getClassName());
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The text is attached in EXTRA_TEXT next to the image stream; the receiving app decides
        // how to use it.
        intent.putExtra(Intent.EXTRA_TEXT, title);

        return IntentUtils.startIntentSafely(context, intent);
    }

    protected boolean shareTextAndImages(String title, ArrayList<Uri> uriList) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        if (TextUtils.isEmpty(getClassName())) {
            intent.setPackage(getPackageName3());
        } else {
            intent.setClassName(getPackageName3(), getClassName());
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
        // Same multi-image intent as shareImages, with the text added in EXTRA_TEXT.
        intent.putExtra(Intent.EXTRA_TEXT, title);

        return IntentUtils.startIntentSafely(context, intent);
    }

    /**
     * 该渠道需要调用端 指定具体应用的类名
     */
    protected String getClassName() {
        // Null makes every intent builder set only the package; returning a non-empty name
        // switches them all to setClassName with getPackageName3.
        return null;
    }

    private boolean isContentEmpty(ShareContent shareContent) {

        // Only a null image list counts as empty, so an empty list makes the content non-empty
        // even with no title or thumbnail.
        return TextUtils.isEmpty(shareContent.getTitle())
                && shareContent.getThumbnail() == null
                && shareContent.getImageList() == null;
    }

    protected void notifyListener() {
        // Reports to the listener of the content last stored by share(); nothing happens before
        // any share or when that content has no listener.
        if (content != null && content.getShareListener() != null) {
            content.getShareListener().onShare(content.getChannel());
        }
    }
}
