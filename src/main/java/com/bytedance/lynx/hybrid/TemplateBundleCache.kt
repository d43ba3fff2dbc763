package com.bytedance.lynx.hybrid

import android.util.LruCache
import com.zenlafen.tasm.TemplateBundle

/** Parsed templates by url, so later views of the same page skip parsing. */
object TemplateBundleCache {
    private val cache = LruCache<String, TemplateBundle>(8)

    fun get(url: String): TemplateBundle? = if (url.isEmpty()) null else cache.get(url)

    fun put(url: String, bundle: TemplateBundle) {
        if (url.isNotEmpty()) cache.put(url, bundle)
    }
}
