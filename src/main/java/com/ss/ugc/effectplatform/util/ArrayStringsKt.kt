/*
 * Renders a string array as bracketed, comma-separated text: {"a", "b"} gives [a, b], and an empty
 * array gives [].
 */
package com.ss.ugc.effectplatform.util

fun Array<String>.toListString(): String {
    val iMax = this.size - 1
    if (iMax == -1) {
        return "[]"
    }
    val b = StringBuilder()
    b.append('[')
    var i = 0
    while (true) {
        b.append(this[i])
        if (i == iMax) {
            return b.append(']').toString()
        }
        b.append(", ")
        i++
    }
}
