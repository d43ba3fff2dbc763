/*
 * Hands a finished passport response to its callback on the main thread through a shared Handler.
 */
package com.bytedance.sdk.account.dispatch;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.account.base.AccountCallbackBase;
import com.bytedance.sdk.account.model.callback.BaseCallback;
import com.bytedance.sdk.account.model.callback.BaseResponse;
import com.ss.android.d_2;

/** Hands a passport request's response to its callback on the main thread (the api name goes to the log). */
public class RequestDispatcher {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @SuppressWarnings("unchecked")
    public static void dispatch(final String api, Object platform, Object extra, final BaseResponse response, final AccountCallbackBase callback) {
        d_2.b("RequestDispatcher", api + " success=" + response.success + " code=" + response.errorCode);
        // Only a BaseCallback can be completed; any other callback, or null, gets nothing, though
        // the call above still runs for it.
        if (!(callback instanceof BaseCallback)) return;
        // The unchecked cast assumes the callback's type parameter accepts this response's class.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                ((BaseCallback<BaseResponse>) callback).complete(response);
            }
        });
    }
}
