package com.bytedance.ug.sdk.share.api.config;

import android.app.Activity;
import android.content.Context;
import com.bytedance.ug.sdk.share.api.callback.SharePermissionCallback;
import com.bytedance.ug.sdk.share.api.entity.ShareContent;

/** Host delegate that checks and requests the permissions a share needs. */
public interface ShareDelegate {
    void requestPermission(Activity activity, String[] permission, ShareContent shareContent, SharePermissionCallback callback);

    boolean checkPermission(Context context, String permission);
}
