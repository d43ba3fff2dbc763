/*
 * Passes a path through Android's Uri parser and returns its string form.
 */
package com.ss.ugc.effectplatform.util

import android.net.Uri

/**
 * 统一化Uri处理方式
 */
object UriNormalizer {
    fun normalizeUri(filePath: String): String {
        return Uri.parse(filePath).toString()
    }
}
