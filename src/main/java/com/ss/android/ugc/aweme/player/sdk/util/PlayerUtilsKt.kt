/*
 * Clamps Int and Long values into a range, and removes null entries from a mutable list in place.
 */
@file:JvmName("PlayerUtilsKt")

package com.ss.android.ugc.aweme.player.sdk.util

fun clamp(value: Int, from: Int, to: Int): Int =
    Math.max(from, Math.min(value, to))

fun clamp(value: Long, from: Long, to: Long): Long =
    Math.max(from, Math.min(value, to))

fun removeNulls(list: MutableList<Any?>?) {
    list?.removeAll { it == null }
}
