/*
 * Collects page-view data and error reports for one URL and delivers them to registered
 * MetricsListener objects. Each public method only posts work to the PIA thread. The *Now methods
 * then change the listener set, the PV map and the WebView reference on that one thread. Dispatch
 * then hands off to the main thread once for each listener. release triggers the PV report, which
 * is sent at most once.
 */
package com.bytedance.pia.core.metrics;

import android.webkit.WebView;

import com.bytedance.pia.core.api.metrics.MetricsListener;
import com.bytedance.pia.core.api.session.PiaSession;
import com.bytedance.pia.core.utils.ThreadUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 系统统计信息、错误信息会上报给已注册的监听器。
 */
public class PiaMetricsReporter implements PiaSession {

    private final Set<MetricsListener> listeners;
    private final String url;
    private boolean pvReported = false;       // 是否已经上报 PV
    private final Map<String, Object> pvData = new HashMap<>();

    /**
     * Held weakly so the reporter does not keep the WebView alive; listeners get null if it was
     * never bound or has been collected.
     */
    private WeakReference<WebView> webViewRef = null;

    public PiaMetricsReporter(String url) {
        this.listeners = new HashSet<>();
        this.url = url;
    }

    public void reportPageView() {
        ThreadUtils.runOnPiaThread(this::reportPageViewNow);
    }

    public void bindWebView(final WebView webView) {
        ThreadUtils.runOnPiaThread(() -> setWebView(webView));
    }

    public void addListener(final MetricsListener listener) {
        ThreadUtils.runOnPiaThread(() -> addListenerNow(listener));
    }

    public void dispatch(final MetricsType type, final Map<String, Object> data, final Map<String, Object> extra) {
        ThreadUtils.runOnPiaThread(() -> dispatchNow(type, data, extra));
    }

    public void putPvData(final PvEventType type, final Object value) {
        ThreadUtils.runOnPiaThread(() -> putPvDataNow(type, value));
    }

    public void reportError(final String errType, final int errorCode) {
        reportErrorDetail(errType, errorCode, "");
    }

    public void reportErrorDetail(final String errType, final int errorCode, final String detail) {
        ThreadUtils.runOnPiaThread(() -> reportErrorNow(errType, errorCode, detail));
    }

    @Override
    public void release() {
        reportPageView();
    }

    private void setWebView(final WebView webView) {
        this.webViewRef = new WeakReference<>(webView);
    }

    private void addListenerNow(MetricsListener listener) {
        listeners.add(listener);
    }

    /**
     * pvReported makes the PV send one-time: later calls, including the one from release, return
     * here.
     */
    private void reportPageViewNow() {
        if (pvReported) {
            return;
        }
        pvReported = true;

        pvData.put("url", url);
        pvData.put("pia_sdk_version", "2.3.5");
        // Passes the live pvData map rather than a copy, so later putPvData calls also change the
        // map that listeners were given.
        dispatch(MetricsType.PV, pvData, null);
    }

    private void dispatchNow(MetricsType type, Map<String, Object> data, Map<String, Object> extra) {
        for (MetricsListener listener : listeners) {
            if (listener != null) {
                // Read at dispatch time, so each listener gets the currently bound view, or null.
                WebView webView = webViewRef == null ? null : webViewRef.get();
                ThreadUtils.runOnMainThread(() -> notifyListener(listener, type, webView, data, extra));
            }
        }
    }

    private void putPvDataNow(PvEventType eventType, Object value) {
        // Keyed by PvEventType.getValue, so putting the same type again replaces the earlier
        // value.
        pvData.put(eventType.getValue(), value);
    }

    /**
     * Builds a fresh map for each error, unlike PV, which reuses one map, and marks the error as
     * coming from the client.
     */
    private void reportErrorNow(String errType, int errorCode, String detail) {
        Map<String, Object> data = new HashMap<>();
        data.put("error_from", "client");
        data.put("error_type", errType);
        data.put("error_code", errorCode);
        data.put("error_detail", detail);
        data.put("url", url);
        data.put("pia_sdk_version", "2.3.5");
        dispatch(MetricsType.EXCEPTION, data, null);
    }

    private static void notifyListener(MetricsListener listener, MetricsType type, WebView webView, Map<String, Object> data, Map<String, Object> extra) {
        listener.onMetricsEvent(type.getValue(), webView, data, extra);
    }
}
