package com.bytedance.ug.sdk.share.api.callback;

import android.graphics.Bitmap;

/** Result of the host loading an image for a share. */
public interface ShareImageCallback {
    void onSuccess(Bitmap bitmap);

    void onFailure();
}
