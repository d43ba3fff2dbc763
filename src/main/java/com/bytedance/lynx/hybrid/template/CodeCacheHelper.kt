package com.bytedance.lynx.hybrid.template

import com.bytedance.lynx.hybrid.param.HybridParam

object CodeCacheHelper {
    /**
     * The key a template's compiled code is cached under: its url without query or fragment, so
     * the same template loaded with other parameters shares its cache, with the page's bid.
     */
    fun getCacheKey(url: String, hybridContext: HybridParam): String =
        url.substringBefore('#').substringBefore('?') + "#" + hybridContext.getBizId()
}
