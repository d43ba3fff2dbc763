package com.bytedance.ug.sdk.share.api.callback;

import com.bytedance.ug.sdk.share.api.entity.DialogEventType;
import com.bytedance.ug.sdk.share.api.entity.DialogType;
import com.bytedance.ug.sdk.share.api.entity.DownloadStatus;
import com.bytedance.ug.sdk.share.api.entity.PermissionType;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.api.entity.ShareResult;
import com.bytedance.ug.sdk.share.api.panel.ShareChannelType;
import com.bytedance.ug.sdk.share.impl.model.ShareTokenType;

/**
 * Listener that a share's caller sets on its content. Every event has a default that does
 * nothing, so a caller overrides only those it follows.
 */
public interface ShareActionListener {
    /** A listener to extend when a caller follows only some events (each keeps its default). */
    abstract class Adapter implements ShareActionListener {
    }

    default void onShare(ShareChannelType channel) {
    }

    default void onSuccess(ShareChannelType channel) {
    }

    /** A share's result, which the SDK dispatches; the app's listeners hear it as [onShareResult]. */
    default void onResult(ShareResult result) {
        onShareResult(result);
    }

    default void onShareResult(ShareResult result) {
    }

    default void onDownloadStatusChanged(DownloadStatus status, String url, ShareContent content) {
    }

    default void onPermissionEvent(PermissionType type, ShareContent content, String permission) {
    }

    default void onTokenDialogEvent(DialogType dialogType, DialogEventType eventType, ShareTokenType tokenType, ShareContent content) {
    }
}
