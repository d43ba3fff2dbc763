package com.bytedance.pia.core.api.metrics;

import android.webkit.WebView;

import java.util.Map;

/** Hears the metrics of a PIA page on the main thread. */
public interface MetricsListener {
    void onMetricsEvent(String type, WebView webView, Map<String, Object> data, Map<String, Object> extra);
}
