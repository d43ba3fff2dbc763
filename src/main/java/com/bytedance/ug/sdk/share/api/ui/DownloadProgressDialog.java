package com.bytedance.ug.sdk.share.api.ui;

import android.content.DialogInterface;

/** Dialog that shows the progress of a download before a share. */
public interface DownloadProgressDialog {
    void show();

    void setProgress(int progress);

    void dismiss();

    void setOnCancelListener(DialogInterface.OnCancelListener listener);
}
