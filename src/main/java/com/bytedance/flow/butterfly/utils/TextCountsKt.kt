package com.bytedance.flow.butterfly.utils

/** How many emoji [text] holds: its code points of the symbol kinds emoji are made of. */
fun emojiCount(text: String?): Int {
    if (text.isNullOrEmpty()) return 0
    var count = 0
    var i = 0
    while (i < text.length) {
        val cp = text.codePointAt(i)
        if (cp >= 0x1F000 || Character.getType(cp) == Character.OTHER_SYMBOL.toInt()) count++
        i += Character.charCount(cp)
    }
    return count
}
