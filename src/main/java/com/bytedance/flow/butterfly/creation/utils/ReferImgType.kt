/*
 * Maps reference-image kinds to integer codes and back.
 */
package com.bytedance.flow.butterfly.creation.utils

enum class ReferImgType(val value: Int) {
    Unknown(0),
    Portrait(1),
    Dressing(2);

    companion object {
        fun fromValue(value: Int): ReferImgType {
            // Any code besides 1 or 2, such as 0 or 7, decodes to Unknown.
            return when (value) {
                1 -> Portrait
                2 -> Dressing
                else -> Unknown
            }
        }

        /**
         * JvmStatic exposes this alias of fromValue to Java as a static method.
         */
        @JvmStatic
        fun findByValue(value: Int): ReferImgType {
            return fromValue(value)
        }
    }
}
