/*
 * Contract for a dialog that shows a parsed ShareData: bindData hands it the data and a listener,
 * and the listener receives clicks and close events.
 */
package com.bytedance.ug.sdk.share.api.ui;

import com.bytedance.ug.sdk.share.api.entity.RecognizeDialogClickType;
import com.bytedance.ug.sdk.share.api.entity.ShareData;

public interface RecognizeDialog {
    void bindData(ShareData shareData, RecognizeDialogListener listener);

    void show();

    void dismiss();

    boolean isShowing();

    public static interface RecognizeDialogListener {
        /**
         * Receives the click type, whether it counts as cancel, and the ShareData it concerns.
         */
        void onClick(boolean isCancel, RecognizeDialogClickType clickType, ShareData shareData);

        void onClose();
    }
}
