/*
 * Lets clicks through at most once per interval: each accepted click clears a flag and posts a
 * main-thread task that sets it again after intervalMillis, which is 500 ms by default.
 */
package com.bytedance.ug.sdk.share.impl.ui.click;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;

public abstract class ThrottledClickListener implements View.OnClickListener {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private boolean clickEnabled = true;

    private long intervalMillis;

    private final Runnable enableRunnable = new Runnable() {
        @Override
        public void run() {
            clickEnabled = true;
        }
    };


    public ThrottledClickListener() {
        this(500);
    }


    public ThrottledClickListener(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }


    public abstract void onThrottledClick(View view);


    @Override
    public final void onClick(View view) {
        ClickAgent.onClick(view);
        // With the default 500 ms, clicks at 0, 200 and 600 ms give two onThrottledClick calls,
        // and the 200 ms click reaches only ClickAgent.
        if (clickEnabled) {
            clickEnabled = false;
            handler.postDelayed(enableRunnable, intervalMillis);
            onThrottledClick(view);
        }
    }

}
