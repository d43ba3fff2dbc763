/*
 * Declares only a listener that receives an image success flag with the output Uris, or a
 * dismissal.
 */
package com.bytedance.ug.sdk.share.api.ui;

import android.net.Uri;

import java.util.ArrayList;

public interface ShareImageCallback {
    
    interface ImageResultListener {
        
        /**
         * 图片结果
         */
        void onResult(boolean imgResult, ArrayList<Uri> mOutputUris);
        
        /**
         * 取消
         */
        void onDismiss();
    }
}
