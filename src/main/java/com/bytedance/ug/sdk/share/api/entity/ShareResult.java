/*
 * Reports a share outcome to the listener held in a ShareContent, and carries the error code and
 * channel of that outcome.
 */
package com.bytedance.ug.sdk.share.api.entity;

import com.bytedance.ug.sdk.share.api.panel.ShareChannelType;
import com.bytedance.ug.sdk.share.impl.monitor.ChannelMonitor;
import com.bytedance.ug.sdk.share.impl.util.ShareLogger;
import com.bytedance.ug.sdk.share.impl.util.ToastUtils;

public class ShareResult {

    public int shareStatus;
    public int errorCode;
    public String message;
    public ShareChannelType channel;
    /**
     * Sets only errorCode and channel; shareStatus stays 0 and message stays null.
     */
    public ShareResult(int errorCode, ShareChannelType t) {
        this.errorCode = errorCode;
        this.channel = t;
    }


    /**
     * Does nothing for null content or a missing listener, not even the log or toast. Otherwise it
     * logs, toasts, calls onResult, and then calls onSuccess only for code 10000 before reporting
     * to ChannelMonitor; code 10001, for example, reaches onResult only.
     */
    public static void dispatch(int code, ShareContent shareContent){
        if(shareContent == null){
            return;
        }
        if (shareContent.getShareListener() != null) {
            ShareLogger.log( "ShareResult", "share error code : " + code);
            ToastUtils.showMessage( "error code : " + code);
            ShareResult result = new ShareResult(code, shareContent.getChannel());
            shareContent.getShareListener().onResult(result);
            if (code == 10000) {
                shareContent.getShareListener().onSuccess(shareContent.getChannel());
            }
            ChannelMonitor.getInstance().reportResult();
        }
    }
}
