/*
 * Cuts strings longer than maxLength, appending ellipsis only when cut.
 */
package com.fenleza.business.prompt.prompt_impl.dialog

fun String.ellipsize(maxLength: Int, ellipsis: String = ""): String {
    return if (this.length > maxLength) substring(0, maxLength) + ellipsis
    else this
}
