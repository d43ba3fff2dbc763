package com.bytedance.sdui.color

object HexDigitParser {
    // Returns the parsed value and the index after the last hex digit, or null when nothing was parsed or it overflows
    fun parseHexDigits(source: String, start: Int, end: Int): Pair<Int, Int>? {
        if (start >= end) return null
        var accumulator = 0L
        var index = start
        while (index < end) {
            // Stops at the first non-hex character, so "12g" from start 0 yields value 0x12 and
            // end index 2.
            val digit = when (val c = source[index].code) {
                in 0x30..0x39 -> c - 0x30
                in 0x41..0x46 -> 10 + (c - 0x41)
                in 0x61..0x66 -> 10 + (c - 0x61)
                else -> break
            }
            accumulator = accumulator * 16L + digit
            // Limits the value to 32 bits. toInt then makes it a signed Int, e.g. 0xFFFFFFFF
            // becomes -1.
            if (accumulator > 0xffffffffL) return null
            index++
        }
        if (index == start) return null
        return Pair(accumulator.toInt(), index)
    }
}
