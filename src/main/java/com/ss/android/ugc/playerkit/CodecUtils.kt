/*
 * Converts between codec names and the integer indexes 0 (h264), 1 (bytevc1) and 2 (bytevc2), in
 * both directions.
 */
package com.ss.android.ugc.playerkit

import android.text.TextUtils

object CodecUtils {

    @JvmStatic
    fun codecNameToIndex(codecName: String?): Int {
        // A null or unknown name falls back to 0, so it cannot be told apart from "h264".
        return when {
            TextUtils.equals(codecName, "h264") -> 0
            TextUtils.equals(codecName, "bytevc1") -> 1
            TextUtils.equals(codecName, "bytevc2") -> 2
            else -> 0
        }
    }

    @JvmStatic
    fun booleanToIndex(value: Boolean): Int {
        return if (value) 1 else 0
    }

    @JvmStatic
    fun isBytevc1(index: Int): Boolean {
        return index == 1
    }

    @JvmStatic
    fun indexToCodecName(index: Int): String {
        // Any index outside 1..2, including negatives, maps back to "h264", so every index yields
        // a known name.
        return when(index) {
            1 -> "bytevc1"
            2 -> "bytevc2"
            else -> "h264"
        }
    }

    fun isValidIndex(index: Int): Boolean {
        return index in 0..2
    }
}
