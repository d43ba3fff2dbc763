/*
 * Process-wide single slot for the CallbackManager of the active Facebook share, created lazily
 * through a holder class. FacebookShareChannel's constructor stores its manager here, replacing
 * any earlier one. FacebookActivityResultHandler reads it, and finishing a share clears it.
 */
package com.bytedance.ug.sdk.share.channel.facebook.share;

import com.facebook.CallbackManager;

/**
 * Facebook 渠道分享结果回调持有类
 */
public class FacebookCallbackHolder {
    private CallbackManager callbackManager;

    private FacebookCallbackHolder() {

    }

    private static class SingletonHolder {
        private static FacebookCallbackHolder instance = new FacebookCallbackHolder();
    }

    public static FacebookCallbackHolder getInstance() {
        return FacebookCallbackHolder.SingletonHolder.instance;
    }

    public void setCallbackManager(CallbackManager callbackManager) {
        this.callbackManager = callbackManager;
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    /**
     * 移除Share callbackManager
     */
    public void clearCallbackManager() {
        this.callbackManager = null;
    }
}
