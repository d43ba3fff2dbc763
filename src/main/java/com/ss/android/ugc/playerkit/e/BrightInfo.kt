/*
 * One brightness reading where -1 marks an unread value, which isValid rejects.
 */
package com.ss.android.ugc.playerkit.e

internal data class BrightInfo(val lux: Float = -1f, val brightness: Int = -1, val autoBrightness: Int = -1) {
    fun isValid() = !(lux < 0) && brightness >= 0 && autoBrightness >= 0
}
