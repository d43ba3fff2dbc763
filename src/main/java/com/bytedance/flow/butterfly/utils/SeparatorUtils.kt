/*
 * Returns a full-width comma or a comma plus a space, depending on the locale punctuation setting.
 */
package com.bytedance.flow.butterfly.utils

import com.bytedance.flow.butterfly.net.LocaleConfig

object SeparatorUtils {
    fun getSeparator(): String = if (LocaleConfig.useFullWidthPunctuation()) "，" else ", "
}
