/*
 * Delivers an install outcome to a callback at most once on the main thread: either a timeout
 * after a delay or the finished result, whichever runs first. After delivering, the object
 * registers itself as a listener, scoped to the app id or global, and drops the callback so later
 * events do nothing.
 */
package com.bytedance.bdinstall.util;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.bdinstall.InstallCallback;
import com.bytedance.bdinstall.InstallListener;
import com.bytedance.bdinstall.InstallOptions;
import com.bytedance.bdinstall.InstallRegistry;
import com.bytedance.bdinstall.InstallResult;

public class DelayedInstallCallback implements InstallListener {
    private final Handler mainHandler;
    private InstallCallback callback;
    private final long delayMillis;
    private InstallOptions installConfig;

    public DelayedInstallCallback(long delayMillis, InstallCallback callback, InstallOptions installConfig) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.delayMillis = delayMillis;
        this.callback = callback;
        this.installConfig = installConfig;
    }

    /**
     * A null config or a global config registers globally; otherwise the listener is added to the
     * registry for the config's app id, given as a string.
     */
    private void subscribeToRegistry() {
        if (installConfig != null && !installConfig.isGlobal()) {
            InstallRegistry.forAppId(String.valueOf(installConfig.getAppId())).addListener(this);
        } else {
            InstallRegistry.addGlobalListener(this);
        }
    }

    public void onTimeout() {
        // The timeout is reported only after delayMillis, so a result posted before it fires
        // reaches the callback instead.
        mainHandler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // Both runnables run on the main looper, so this check and the clearing
                        // below cannot interleave, and whichever runs first wins.
                        if (callback != null) {
                            callback.onTimedOut();
                            subscribeToRegistry();
                        }
                        callback = null;
                    }
                },
                delayMillis);
    }

    @Override
    public void onInstallFinished(final InstallResult result) {
        mainHandler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(result);
                            subscribeToRegistry();
                        }
                        callback = null;
                    }
                });
    }
}
