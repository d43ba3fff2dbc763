/*
 * Nullable text helpers; each accepts a null receiver.
 */
package com.bytedance.flow.butterfly.extensions

fun <T : CharSequence?> T.emptyToNull() = if (isNullOrEmpty()) null else this

/**
 * Null when there is no dot or the dot is last: "a.b" gives "b", "a." gives null.
 */
fun <T : CharSequence?> T.substringAfterLastDot() = this?.lastIndexOf('.')
        ?.takeIf { it in 0 until this.lastIndex }
        ?.let { this.subSequence(it + 1, this.length).toString() }
