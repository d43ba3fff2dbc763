package com.bytedance.android.monitorV2.expression

/**
 * 解析时代表空值的占位对象
 */
object Placeholder
