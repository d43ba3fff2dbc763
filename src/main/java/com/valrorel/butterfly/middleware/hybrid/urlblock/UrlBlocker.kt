/*
 * Decides whether a URL may load. Every URL is allowed when blocking is switched off. Otherwise
 * only about:blank, javascript and http(s) URLs whose host is on the white list pass.
 */
package com.valrorel.butterfly.middleware.hybrid.urlblock

import com.bytedance.news.common.service.manager.a.KtServiceManager
import com.valrorel.butterfly.middleware.hybrid.context.HybridGlobalContext
import java.net.URI

fun isAllowedUrl(url: String?): Boolean {
  // If the service is missing, enableBlock is not false, so checking goes on.
  if (KtServiceManager.getService(HybridGlobalContext::class)
      ?.enableBlock() == false
  ) return true
  if (url.isNullOrEmpty()
      || (
          !url.startsWith("http", true
          ) && !url.startsWith("about:blank", true)
              && !url.startsWith("javascript", true)
          )
  ) return false
  if (url.startsWith("about:blank", true) || url.startsWith("javascript", true)) return true


  // A white host "example.com" allows "a.example.com" but not "badexample.com". An unparsable URL
  // or a missing list counts as no match.
  return KtServiceManager.getService(HybridGlobalContext::class)
    ?.whiteHosts()?.find { whiteHost ->
      try {
        val host = URI(url).host
        host.equals(
          whiteHost,
          true
        ) || host.endsWith(".$whiteHost", true)
      } catch (e: Exception) {
        false
      }
    } != null
}
