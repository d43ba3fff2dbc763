/*
 * Contract for a confirm dialog that ShareContent stores: bind takes the content and a listener,
 * which reports the click result and dismissal.
 */
package com.bytedance.ug.sdk.share.api.ui;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;

public interface ShareConfirmDialog {
    
    void bind(ShareContent shareContent, ShareConfirmListener listener);
    
    void show();
    
    void dismiss();
    
    boolean isShowing();
    
    interface ShareConfirmListener {
        
        // 点击分享结果
        void onResult(boolean success);
        
        // 弹窗关闭
        void onDismiss();
    }
    
}
