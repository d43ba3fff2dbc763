/*
 * Routes a WebView's url overrides and resource requests through the extension handlers kept in an
 * ExtendableContext, and lets the page's own client answer through the private own interceptor.
 * own is handed to context.chain with each call's name and answers from the delegate set by
 * setDelegate, or gives false or null when there is no delegate. Page start, finish and error
 * events do not go through the chain; they go straight to the delegate.
 */
package com.bytedance.hybrid.web.extension.contract.webview.client;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.hybrid.web.extension.BaseExtension;
import com.bytedance.hybrid.web.extension.host.ExtendableContext;
import com.bytedance.hybrid.web.extension.host.ExtendableHost;

/**
 * The client an extendable web view runs with: url overrides and resource requests go through the
 * extensions' handlers, then to the client the page set ({@link #setDelegate}); page events go to it.
 */
public class ExtendableWebViewClient extends WebViewClient implements ExtendableHost, WebResourceContract {
    private final ExtendableContext context = new ExtendableContext(this);
    private WebViewClient delegate;

    /**
     * getExtension returns null here, which marks this as the host's own step rather than one that
     * an extension registered.
     */
    private final Interceptor own = new Interceptor() {
        @Override
        public BaseExtension<?> getExtension() {
            return null;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // With no delegate the load is not overridden, so the WebView loads the url itself.
            return delegate != null && delegate.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return delegate != null && delegate.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // With no delegate this returns null, which lets the WebView fetch the resource as
            // usual.
            return delegate != null ? delegate.shouldInterceptRequest(view, request) : null;
        }
    };

    @Override
    public ExtendableContext getExtendableContext() {
        return context;
    }

    public void setDelegate(WebViewClient delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Both overloads use the same chain name, so a handler registered for
        // shouldOverrideUrlLoading sees both the request form and the String form.
        return context.chain("shouldOverrideUrlLoading", own).shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return context.chain("shouldOverrideUrlLoading", own).shouldOverrideUrlLoading(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return context.chain("shouldInterceptRequest", own).shouldInterceptRequest(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Page events bypass the extension chain, and when no delegate is set they reach no one.
        if (delegate != null) delegate.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (delegate != null) delegate.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (delegate != null) delegate.onReceivedError(view, request, error);
    }
}
