/*
 * Host factory of the share SDK's views: channel icons and names, toasts, the token panel,
 * progress views, and the video and recognition dialogs. The view getters build a view for the
 * given activity. The two toast methods return a boolean result to the SDK. ChannelRegistry
 * supplies one implementation that answers only the icon and name calls, from channel plug-ins,
 * and returns null or false for everything else.
 */
package com.bytedance.ug.sdk.share.api.config;

import android.app.Activity;
import android.content.Context;
import com.bytedance.ug.sdk.share.api.entity.ShareData;
import com.bytedance.ug.sdk.share.api.panel.ShareChannelType;
import com.bytedance.ug.sdk.share.api.ui.DownloadProgressDialog;
import com.bytedance.ug.sdk.share.api.ui.RecognizeDialog;
import com.bytedance.ug.sdk.share.api.ui.ShareActionHandler;
import com.bytedance.ug.sdk.share.api.ui.ShareConfirmDialog;
import com.bytedance.ug.sdk.share.api.ui.SharePanel;
import com.bytedance.ug.sdk.share.api.ui.ShareTipDialog;

/** Host views of the share SDK. A null or zero answer means the host has none. */
public interface ShareUiProvider {
    int getShareIconResource(ShareChannelType type);

    String getShareIconText(ShareChannelType type);

    SharePanel getShareTokenDialog(Activity activity);

    boolean showToast(Context context, int type, int duration);

    boolean showToastWithIcon(Context context, int type, int duration, int tipIcon);

    ShareActionHandler getShareProgressView(Activity activity);

    DownloadProgressDialog getDownloadProgressDialog(Activity activity);

    ShareTipDialog getVideoShareDialog(Activity activity);

    ShareConfirmDialog getVideoGuideDialog(Activity activity);

    RecognizeDialog getRecognizeTokenDialog(Activity activity, ShareData shareData);
}
