/*
 * Reads numbers from a string whose ends have been trimmed of every character up to ' '. The
 * constructor fixes text and length. Callers then move pos forward with consumeChar,
 * skipCommaSeparator and readFloat, and readFloat passes the work to one shared FloatParser. pos
 * moves only when a token matches.
 */
package com.bytedance.sdui.color

internal class PathScanner(input: String) {
    private val text: String
    private val length: Int
    private var pos = 0
    private val parser = FloatParser()

    init {
        // Trim leading and trailing whitespace
        var left = 0
        var right = input.length - 1
        var foundStart = false
        // left walks forward to the first visible character, then right walks back. For "  M1 \n"
        // this gives left=2, right=3 and text "M1". Blank or empty input gives empty text.
        while (left <= right) {
            val startChar = if (foundStart) input[right] else input[left]
            if (startChar <= ' ') {
                if (foundStart) {
                    right--
                } else {
                    left++
                }
            } else {
                if (foundStart) break
                foundStart = true
            }
        }
        text = input.subSequence(left, right + 1).toString()
        length = text.length
    }

    fun skipWhitespace() {
        while (pos < length && isWhitespace(text[pos].code)) pos++
    }

    fun isWhitespace(c: Int): Boolean =
        c == ' '.code || c == '\n'.code || c == '\r'.code || c == '\t'.code

    fun skipCommaSeparator(): Boolean {
        skipWhitespace()
        if (pos == length) return false
        if (text[pos] != ',') return false
        pos++
        skipWhitespace()
        return true
    }

    /**
     * Returns NaN if the previous value failed; otherwise skips an optional comma and reads the next float.
     */
    fun nextFloat(accumulatedValue: Float): Float {
        // Passing in the previous result lets a chain of calls stop at the first failure without
        // moving pos.
        if (accumulatedValue.isNaN()) return Float.NaN

        skipCommaSeparator()
        return readFloat()
    }

    fun consumeChar(c: Char): Boolean {
        val matched = pos < length && text[pos] == c
        if (matched) pos++
        return matched
    }

    fun readFloat(): Float {
        val result = parser.parseFloat(text, pos, length)
        // On NaN, pos stays where it was, so the caller can try a different token at the same
        // place.
        if (!result.isNaN()) pos = parser.getPosition()
        return result
    }
}
