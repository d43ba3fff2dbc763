package com.bytedance.hybrid.web.extension.contract.webview.client;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.bytedance.hybrid.web.extension.handler.ExtensionHandler;

/** The web view client's calls that extensions intercept ("shouldOverrideUrlLoading", "shouldInterceptRequest"). */
public interface WebResourceContract {
    /** A step of the client's calls; each method hands on to the next step. */
    abstract class Interceptor extends ExtensionHandler {
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return ((Interceptor) getNext()).shouldOverrideUrlLoading(view, request);
        }

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return ((Interceptor) getNext()).shouldOverrideUrlLoading(view, url);
        }

        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return ((Interceptor) getNext()).shouldInterceptRequest(view, request);
        }
    }
}
