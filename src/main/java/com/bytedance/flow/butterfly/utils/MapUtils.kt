/*
 * Returns the value for key or the default, using Map.getOrDefault from API 24 on and a
 * containsKey check before that.
 */
package com.bytedance.flow.butterfly.utils

import android.os.Build

fun <K, V> Map<K, V>.getOrDefaultCompat(key: K, default: V): V? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        return getOrDefault(key, default)
    } else {
        // A key mapped to null returns null, as getOrDefault does.
        if (containsKey(key)) get(key) else default
    }
}
