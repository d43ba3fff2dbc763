/*
 * Shared helpers for the share flow: building content URIs for local files and granting other apps
 * read access, stamping a share token onto content, asking for storage permission with event
 * reporting, opening a channel's app and deciding whether content can be shared. The URI helpers
 * chain path to file to URI, taking the context from ChannelMonitor when none is passed. The
 * permission, token and validity helpers read and change the passed ShareContent in place.
 */
package com.bytedance.ug.sdk.share.impl.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.bytedance.ug.sdk.share.api.callback.PermissionCallback;
import com.bytedance.ug.sdk.share.api.entity.PermissionType;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.entity.ShareContentType;
import com.bytedance.ug.sdk.share.api.panel.ShareChannelType;
import com.bytedance.ug.sdk.share.impl.config.ShareManager;
import com.bytedance.ug.sdk.share.impl.event.ShareEventReporter;
import com.bytedance.ug.sdk.share.impl.monitor.ChannelMonitor;

import java.io.File;

public class ShareUtils {
    public static Uri getUriForFile(Context context, File file) {
        // 在android 7.0以上使用FileProvider
        Uri uri = null;
        if (isNougatOrLater()) {
            try {
                String authAppend = ".ug.sdk.share.fileprovider";
                // The SDK's own authority is tried first; for package com.example.app it is
                // com.example.app.ug.sdk.share.fileprovider.
                uri = FileProvider.getUriForFile(context, context.getPackageName() + authAppend, file);
            } catch (Throwable t) {
                try {
                    // 回退到通用的 fileprovider authority
                    String authAppend = ".fileprovider";
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + authAppend, file);
                } catch (Throwable t2) {
                    // If neither authority works, the error is logged and null is returned.
                    ShareLogger.error(t2.toString());
                }
            }
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    public static Uri getUriForPath(String filePath) {
        Uri uri = null;
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            Context context = ChannelMonitor.getInstance().getContext();
            uri = ShareUtils.getUriForFile(context, file);
        }
        return uri;
    }

    public static String grantFileUri(Context context, String packageName, String path) {
        try {
            Uri uri = getUriForPath(path);
            if (uri != null) {
                // Read access is granted only to the named package; if no URI could be built or
                // the grant throws, the raw path is returned instead.
                context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                return uri.toString();
            }
        } catch (Throwable t) {
            ShareLogger.error(t.toString());
        }
        return path;
    }

    public static String getShareImageUri(ShareContent shareContent) {
        // The token from the share extra becomes the return value and the share id, and is
        // appended to the description and thumbnail URL.
        String uri = shareContent.getShareExtra().createToken(shareContent);
        applyShareToken(shareContent, uri);
        return uri;
    }

    public static void requestStoragePermission(final Context context, final ShareContent shareContent, final PermissionCallback permissionCallback) {
        // The returned flag is treated as whether WRITE_EXTERNAL_STORAGE is already held; if so,
        // the callback fires at once and no request is made.
        boolean permissionIsGranted = ShareManager.getInstance().checkChannel(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionIsGranted) {
            ShareEventReporter.reportPermissionStatus(shareContent, true);
            if (permissionCallback != null) {
                permissionCallback.onGranted();
            }
        } else {
            ShareEventReporter.reportPermissionStatus(shareContent, false);

            Activity activity = ShareManager.getInstance().getCurrentActivity();
            // With no current activity nothing can be requested, so the method returns without
            // calling either callback method.
            if (activity == null) {
                return;
            }
            // The wrapper notifies the content's listener and reports the outcome before
            // forwarding the result to the caller's callback.
            ShareManager.getInstance().share(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, shareContent, new PermissionCallback() {
                @Override
                public void onGranted() {
                    if (shareContent.getShareListener() != null) {
                        shareContent.getShareListener().onPermissionEvent(PermissionType.GRANTED, shareContent, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                    ShareEventReporter.reportPermissionResult(shareContent, true);
                    if (permissionCallback != null) {
                        permissionCallback.onGranted();
                    }
                }

                @Override
                public void onDenied(String permission) {
                    if (shareContent.getShareListener() != null) {
                        shareContent.getShareListener().onPermissionEvent(PermissionType.DENIED, shareContent, permission);
                    }
                    ShareEventReporter.reportPermissionResult(shareContent, false);
                    if (permissionCallback != null) {
                        permissionCallback.onDenied(permission);
                    }
                }
            });
            // The show event is reported after the request has been handed to ShareManager.
            ShareEventReporter.reportPermissionShow(shareContent);

            if (shareContent.getShareListener() != null) {
                shareContent.getShareListener().onPermissionEvent(PermissionType.SHOW, shareContent, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    public static void openChannelApp(Context context, ShareChannelType shareChannelType) {
        String systemChannelPkg = ShareChannelType.getSharePackageName(shareChannelType);
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(systemChannelPkg);
        // No launch intent, e.g. when the app is not installed, means nothing is opened.
        if (intent != null) {
            IntentUtils.startIntentSafely(context, intent);
        }
    }

    public static void applyShareToken(ShareContent shareContent, String token) {
        // Each field gets a share_token parameter carrying the same token value.
        shareContent.setPanelDesc(ShareUrlUtils.appendParam(shareContent.getPanelDesc(), "share_token", token));
        shareContent.setThumbUrl(ShareUrlUtils.appendParam(shareContent.getThumbUrl(), "share_token", token));
        shareContent.setShareId(token);
    }

    public static boolean isNougatOrLater() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return true;
        }
        return false;
    }

    public static boolean isShareValid(ShareContent shareContent){
        if (shareContent == null){
            return false;
        }
        boolean isValid = false;
        // H5 content is always valid; any type other than H5 or ALL is invalid.
        if(shareContent.getContentType()== ShareContentType.H5){
            isValid = true;
        }else if(shareContent.getContentType()== ShareContentType.ALL){
            // ALL content is refused for these three channels and otherwise needs both a
            // description and a title; e.g. a title with an empty description gives false.
            if(shareContent.getChannel() == ShareChannelType.DOUYIN ||
                    shareContent.getChannel() == ShareChannelType.LONG_IMAGE ||
                    shareContent.getChannel() == ShareChannelType.IMAGE_SHARE){
                isValid = false;
            } else if (TextUtils.isEmpty(shareContent.getPanelDesc()) || TextUtils.isEmpty(shareContent.getPanelTitle())) {
                isValid = false;
            }else{
                isValid = true;
            }
        }
        return isValid;
    }
}
