package com.valrorel.butterfly.middleware.hybrid.urlblock

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class BlockUrlsExtension : com.bytedance.hybrid.web.extension.a_2<com.bytedance.hybrid.web.extension.d.a.c_2>(), ExtensionContract {
  override fun a(createHelper: com.bytedance.hybrid.web.extension.a_2.a_3?) {
    createHelper?.a(
      b().extendableWebViewClient as com.bytedance.hybrid.web.extension.d.b_2,
      ShouldOverrideExtension()
    )
    a("loadUrl", urlInterceptor)
  }

  private val extensionName: String = "BlockUrlsExtension"

  private val urlInterceptor: com.bytedance.hybrid.web.extension.d.a.c_2.a_2 = object : com.bytedance.hybrid.web.extension.d.a.c_2.a_2() {

    override fun a(client: WebViewClient) {
      super.a(client)
    }

    override fun w(): com.bytedance.hybrid.web.extension.a_2<*> = this@BlockUrlsExtension

    override fun a(url: String) {
      if (!isAllowedUrl(url)) {
        super.a("about:block?url=$url")
      } else {
        super.a(url)
      }
    }

    override fun a(
      url: String,
      additionalHttpHeaders: Map<String, String>
    ) {
      if (!isAllowedUrl(url)) {
        super.a("about:block?url=$url")
      } else {
        super.a(url, additionalHttpHeaders)
      }
    }
  }

  inner class ShouldOverrideExtension : com.bytedance.hybrid.web.extension.a_2<Any>() {
    override fun a(createHelper: com.bytedance.hybrid.web.extension.a_2.a_3) {
      a("shouldOverrideUrlLoading", interceptor)
    }

    private val interceptor = object : com.bytedance.hybrid.web.extension.d.a.a.b_2.a_2() {
      override fun w(): com.bytedance.hybrid.web.extension.a_2<*> = this@ShouldOverrideExtension
      override fun a(
        view: WebView,
        request: WebResourceRequest
      ): Boolean {
        val url = request.url?.toString()
        return if (!isAllowedUrl(url)) {
          view.loadUrl("about:block?url=$url")
          true
        } else {
          super.a(view, request)
        }
      }

      override fun b(view: WebView, url: String?): Boolean {
        return if (!isAllowedUrl(url)) {
          view.loadUrl("about:block?url=$url")
          true
        } else {
          super.b(view, url)
        }
      }
    }
  }
}
