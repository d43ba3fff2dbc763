package com.bytedance.ug.sdk.share.impl.callback;

import android.graphics.Bitmap;

/** Result of fetching a share's image. */
public interface ImageShareCallback {
    void onSuccess(Bitmap bitmap);

    void onFailed();
}
