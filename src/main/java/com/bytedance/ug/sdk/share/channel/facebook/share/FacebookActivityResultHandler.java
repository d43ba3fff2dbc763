/*
 * Forwards activity results to the CallbackManager that FacebookCallbackHolder currently holds, so
 * the Facebook share dialog's outcome reaches FacebookShareChannel; if the holder was cleared
 * after a finished share, the result is dropped.
 */
package com.bytedance.ug.sdk.share.channel.facebook.share;

import android.content.Intent;

import com.bytedance.ug.sdk.share.impl.channel.base.ChannelHandler;
import com.facebook.CallbackManager;

public class FacebookActivityResultHandler implements ChannelHandler {
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CallbackManager callbackManager = FacebookCallbackHolder.getInstance().getCallbackManager();
        if (null != callbackManager) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
