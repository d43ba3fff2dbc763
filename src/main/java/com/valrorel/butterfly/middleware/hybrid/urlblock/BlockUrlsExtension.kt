/*
 * Guards a WebView by passing every URL through isAllowedUrl before it loads. register hooks the
 * web view client through ShouldOverrideExtension, which covers navigations, and adds a loadUrl
 * handler, which covers direct loads. In both paths a rejected URL is replaced by
 * "about:block?url=" followed by the original text, and an accepted one goes on unchanged.
 */
package com.valrorel.butterfly.middleware.hybrid.urlblock

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bytedance.hybrid.web.extension.BaseExtension
import com.bytedance.hybrid.web.extension.contract.webview.WebViewContract
import com.bytedance.hybrid.web.extension.contract.webview.client.ExtendableWebViewClient
import com.bytedance.hybrid.web.extension.contract.webview.client.WebResourceContract
import com.bytedance.hybrid.web.extension.spec.ExtensionContract

class BlockUrlsExtension : BaseExtension<WebViewContract>(), ExtensionContract {
  /**
   * Both hooks are needed: ShouldOverrideExtension sees navigations, while the loadUrl handler
   * sees calls made directly on the WebView.
   */
  override fun register(createHelper: BaseExtension.Registrar?) {
    createHelper?.register(
      target.extendableWebViewClient as ExtendableWebViewClient,
      ShouldOverrideExtension()
    )
    addHandler("loadUrl", urlInterceptor)
  }

  private val extensionName: String = "BlockUrlsExtension"

  private val urlInterceptor: WebViewContract.Interceptor = object : WebViewContract.Interceptor() {

    override fun setWebViewClient(client: WebViewClient) {
      super.setWebViewClient(client)
    }

    override fun getExtension(): BaseExtension<*> = this@BlockUrlsExtension

    override fun loadUrl(url: String) {
      if (!isAllowedUrl(url)) {
        super.loadUrl("about:block?url=$url")
      } else {
        super.loadUrl(url)
      }
    }

    override fun loadUrl(
      url: String,
      additionalHttpHeaders: Map<String, String>
    ) {
      if (!isAllowedUrl(url)) {
        super.loadUrl("about:block?url=$url")
      } else {
        // Extra headers are passed on only for allowed URLs; a blocked load drops them.
        super.loadUrl(url, additionalHttpHeaders)
      }
    }
  }

  /**
   * Registered on the extendable web view client by register above.
   */
  inner class ShouldOverrideExtension : BaseExtension<Any>() {
    override fun register(createHelper: BaseExtension.Registrar) {
      addHandler("shouldOverrideUrlLoading", interceptor)
    }

    private val interceptor = object : WebResourceContract.Interceptor() {
      override fun getExtension(): BaseExtension<*> = this@ShouldOverrideExtension
      override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
      ): Boolean {
        // If request.url is null, url is null, isAllowedUrl rejects it, and the page loaded is
        // "about:block?url=null".
        val url = request.url?.toString()
        return if (!isAllowedUrl(url)) {
          view.loadUrl("about:block?url=$url")
          // Returning true tells the WebView the navigation was handled, so the original URL is
          // not loaded.
          true
        } else {
          super.shouldOverrideUrlLoading(view, request)
        }
      }

      // This is the older String overload, checked the same way as the request-based one.
      override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        return if (!isAllowedUrl(url)) {
          view.loadUrl("about:block?url=$url")
          true
        } else {
          super.shouldOverrideUrlLoading(view, url)
        }
      }
    }
  }
}
