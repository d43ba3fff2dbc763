package com.bytedance.tux.drawable

/**
 * TuxDrawableBuilder 拓展函数
 */
internal val TuxDrawableBuilder.hasColor: Boolean
    get() = color != null || colorRes != null
