package com.bytedance.sdui.codec

/** The parts of a field's tag: its number above the three wire-type bits. */
object TagUtils {
    @JvmStatic
    fun getFieldNumber(tag: Int): Int = tag ushr 3
}
