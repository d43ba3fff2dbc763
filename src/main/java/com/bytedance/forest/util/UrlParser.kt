/*
 * Builds a GeckoModel from a URL whose path contains the prefix. Query and fragment are removed,
 * then the first segment after the prefix and the remaining path become the second and third
 * constructor arguments.
 */
package com.bytedance.forest.util

import com.bytedance.forest.model.GeckoModel

object UrlParser {

    fun parse(url: String, prefix: String): GeckoModel? {
        if (url.isEmpty() || prefix.isEmpty()) {
            return null
        }
        var path = url
        // trim query param
        val idx = path.indexOf('?')
        if (idx != -1) {
            path = path.substring(0, idx)
        }

        val aIdx = path.indexOf('#')
        if (aIdx != -1) {
            path = path.substring(0, aIdx)
        }

        // prefix end with /
        val startPrefix = if (prefix.endsWith('/')) prefix else "$prefix/"

        val offset = path.indexOf(startPrefix)
        if (offset != -1) {
            val rest = path.substring(offset + startPrefix.length)
            val slashIdx = rest.indexOf('/')
            // A URL that ends right after the mKey segment, or has a blank part, returns null.
            if (slashIdx != -1) {
                val mKey = rest.substring(0, slashIdx)
                val subPath = rest.substring(slashIdx + 1)
                if (mKey.isNotBlank() && subPath.isNotBlank()) {
                    return GeckoModel("", mKey, subPath)
                }
            }
        }
        return null
    }
}
