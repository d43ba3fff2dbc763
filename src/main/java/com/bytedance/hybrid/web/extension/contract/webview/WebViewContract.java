package com.bytedance.hybrid.web.extension.contract.webview;

import android.webkit.WebViewClient;

import com.bytedance.hybrid.web.extension.contract.webview.client.ExtendableWebViewClient;
import com.bytedance.hybrid.web.extension.handler.ExtensionHandler;
import com.bytedance.hybrid.web.extension.host.ExtendableHost;

import java.util.Map;

/** An extendable web view: its loads and client settings run through its extensions' handlers. */
public interface WebViewContract extends ExtendableHost {
    /** The client the view runs with; extensions of the client's calls register on it. */
    ExtendableWebViewClient getExtendableWebViewClient();

    /** A step of the view's calls ("loadUrl", "setWebViewClient"); each method hands on to the next step. */
    abstract class Interceptor extends ExtensionHandler {
        public void setWebViewClient(WebViewClient client) {
            ((Interceptor) getNext()).setWebViewClient(client);
        }

        public void loadUrl(String url) {
            ((Interceptor) getNext()).loadUrl(url);
        }

        public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
            ((Interceptor) getNext()).loadUrl(url, additionalHttpHeaders);
        }
    }
}
