/*
 * TypedArray readers that return the caller's default when an attribute is absent or cannot be
 * read. Each one checks hasValue first and then wraps the typed getter in runCatching. None of
 * them recycles the array, so that stays the caller's job.
 */
package com.bytedance.flow.butterfly.extensions

import android.annotation.SuppressLint
import android.content.res.TypedArray

/**
 * 给定一个默认值，安全地获取对应无法获得时，getDimension会掉一个默认为0的值
 */
@SuppressLint("Recycle")
fun TypedArray.getDimensionOrDefault(index: Int, default: Float): Float {
    var result = default
    // An absent attribute skips the getter entirely and keeps the default.
    if (this.hasValue(index)) {
        result = runCatching { getDimension(index, default) }.getOrDefault(default)
    }
    return result
}

/**
 * 给定一个默认值，安全地获取对应无法获得时，getColor会掉一个默认为0的值
 */
@SuppressLint("Recycle")
fun TypedArray.getColorOrDefault(index: Int, default: Int): Int {
    var result = default
    if (this.hasValue(index)) {
        // If reading the attribute as a color throws, the default is used instead of the
        // exception.
        result = runCatching { getColor(index, default) }.getOrDefault(default)
    }
    return result
}


@SuppressLint("Recycle")
fun TypedArray.getIntOrDefault(index: Int, default: Int): Int {
    var result = default
    if (this.hasValue(index)) {
        // Any failure inside getInt is swallowed and falls back to the default.
        result = runCatching { getInt(index, default) }.getOrDefault(default)
    }
    return result
}


@SuppressLint("Recycle")
fun TypedArray.getResourceIdOrDefault(index: Int, default: Int): Int {
    var result = default
    if (this.hasValue(index)) {
        // If the attribute is present but getResourceId throws, the default is returned.
        result = runCatching {
            getResourceId(index, default)
        }.getOrDefault(default)
    }
    return result
}
