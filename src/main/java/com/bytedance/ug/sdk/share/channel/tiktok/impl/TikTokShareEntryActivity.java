/*
 * Parses the intent it is started with into a ShareResult and hands the result to the listener
 * held by ChannelMonitor. onCreate parses the launch intent and finishes at once, while
 * onNewIntent parses later intents without finishing. Lifecycle callbacks are wrapped in
 * ActivityAgent traces, and onStop is routed through redrawOnStop.
 */
package com.bytedance.ug.sdk.share.channel.tiktok.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.ug.sdk.share.api.callback.ShareActionListener;
import com.bytedance.ug.sdk.share.api.entity.ShareResult;
import com.bytedance.ug.sdk.share.api.panel.ShareChannelType;
import com.bytedance.ug.sdk.share.impl.monitor.ChannelMonitor;
import com.tiktok.open.sdk.share.a_2;
import com.tiktok.open.sdk.share.b_2;

public class TikTokShareEntryActivity extends Activity {
    private a_2 shareClient;

    /**
     * Runs the normal stop through performStop first. When EnterTransitionCrashOptimizer has a
     * context and the device is Lollipop or newer, it then forces a pre-draw pass on the decor
     * view, swallowing any Throwable from that pass.
     */
    public static void redrawOnStop(TikTokShareEntryActivity activity) {
        activity.performStop();
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity act = (Activity) activity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    act.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable e) {
                }
            }
        }
    }

    public void performStop() {
        // Calls Activity.onStop directly. The platform requires super.onStop() to run, so onStop
        // must keep going through this path.
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.bytedance.ug.sdk.share.channel.tiktok.impl.TikTokShareEntryActivity","onCreate",true);
        super.onCreate(savedInstanceState);
        shareClient = new a_2(this);
        // The client is built from this activity before the intent is parsed; handleResponse
        // accepts a null result.
        b_2 response  = shareClient.a(getIntent());
        handleResponse(response);
        // Finishing right after reporting closes the activity as soon as the result is delivered.
        finish();
        ActivityAgent.onTrace("com.bytedance.ug.sdk.share.channel.tiktok.impl.TikTokShareEntryActivity","onCreate",false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A fresh client is created for each new intent. Unlike onCreate, this path does not call
        // finish.
        shareClient = new a_2(this);
        b_2 response  = shareClient.a(intent);
        handleResponse(response);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace(
                "com.bytedance.ug.sdk.share.channel.tiktok.impl.TikTokShareEntryActivity",
                "onStart",
                true
        );
        super.onStart();
        ActivityAgent.onTrace(
                "com.bytedance.ug.sdk.share.channel.tiktok.impl.TikTokShareEntryActivity",
                "onStart",
                false
        );
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace(
                "com.bytedance.ug.sdk.share.channel.tiktok.impl.TikTokShareEntryActivity",
                "onResume",
                true
        );
        super.onResume();
        ActivityAgent.onTrace(
                "com.bytedance.ug.sdk.share.channel.tiktok.impl.TikTokShareEntryActivity",
                "onResume",
                false
        );
    }

    private void handleResponse(b_2 response) {
        ShareChannelType type = ChannelMonitor.getInstance().getChannelType();
        // Built with 10014 and the channel type last recorded by ChannelMonitor.
        ShareResult shareResult = new ShareResult(10014, type);
        // A null response is treated as status -1, which maps to 10002. For example, status 0
        // gives 10000, -2 gives 10001, and any other value gives 10002.
        int shareStatus = response==null? -1:response.a();
        // 0 means success, -2 means cancelled by the user
        shareResult.errorCode = (shareStatus==0?10000:
                (shareStatus==-2? 10001:10002));
        shareResult.shareStatus = shareStatus;
        shareResult.message = response==null?"Share Response is null":response.b();
        ShareActionListener mShareActionListener = ChannelMonitor.getInstance().getShareListener();
        // The reset happens only after a listener has been notified. With no listener, the monitor
        // keeps its state and the result is dropped.
        if (mShareActionListener != null){
            mShareActionListener.onShareResult(shareResult);
            ChannelMonitor.getInstance().reset();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace(
                "com.bytedance.ug.sdk.share.channel.tiktok.impl.TikTokShareEntryActivity",
                "onWindowFocusChanged",
                true
        );
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onStop() {
        // super.onStop() is reached through redrawOnStop and performStop rather than called here
        // directly.
        redrawOnStop(this);
    }
}
