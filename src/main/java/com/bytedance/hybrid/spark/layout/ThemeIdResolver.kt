package com.bytedance.hybrid.spark.layout

import android.net.Uri

/**
 * The schema variant a page's url asks for in its `theme` query: 1 dark, 2 light, 3 purple,
 * 4 transparent, else 0 (the default schema).
 */
object ThemeIdResolver {
    fun resolve(url: String?): Int {
        val theme = runCatching { Uri.parse(url).getQueryParameter("theme") }.getOrNull()
        return when (theme?.lowercase()) {
            "dark" -> 1
            "light" -> 2
            "purple" -> 3
            "transparent" -> 4
            else -> 0
        }
    }
}
