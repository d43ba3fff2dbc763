/*
 * Makes sure a path string ends with the platform file separator, adding one only when it is
 * missing.
 */
package com.ss.ugc.effectplatform.util

import belvanex.foundation.io.file.FileSeparatorProvider

fun String.joinFileSeperator(): String {
    return if (this.endsWith(FileSeparatorProvider.getSeparator())) {
        this
    } else {
        "$this${FileSeparatorProvider.getSeparator()}"
    }
}
