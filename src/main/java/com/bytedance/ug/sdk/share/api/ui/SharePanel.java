/*
 * Contract for the share panel held in ShareContent: bind takes the content and a listener, which
 * reports the click result and dismissal.
 */
package com.bytedance.ug.sdk.share.api.ui;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;

public interface SharePanel {
    
    void bind(ShareContent shareContent, SharePanelListener listener);
    
    void show();
    
    void dismiss();
    
    boolean isShowing();
    
    interface SharePanelListener {
        
        // 点击panel的分享结果
        void onResult(boolean success);
        
        // panel消失
        void onDismiss();
    }
    
}
