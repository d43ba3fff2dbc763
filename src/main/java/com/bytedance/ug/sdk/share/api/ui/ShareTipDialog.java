/*
 * Contract for the tip dialog held in ShareContent: bind takes the content and a listener, which
 * reports the click result and dismissal.
 */
package com.bytedance.ug.sdk.share.api.ui;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;

public interface ShareTipDialog {
    
    void bind(ShareContent shareContent, ShareTipListener listener);
    
    void show();
    
    void dismiss();
    
    boolean isShowing();
    
    interface ShareTipListener {
        
        // 点击分享结果
        void onResult(boolean success);
        
        // 弹窗关闭
        void onDismiss();
    }
    
}
