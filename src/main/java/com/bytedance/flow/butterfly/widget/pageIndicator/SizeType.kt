/*
 * Dot size choice, read from an integer attribute.
 */
package com.bytedance.flow.butterfly.widget.pageIndicator

enum class SizeType(val value: Int) {
    Small(0),
    Large(1);

    companion object {
        /**
         * Any unknown value falls back to Small, the same as 0.
         */
        fun fromValue(value: Int): SizeType {
            return when(value) {
                0 -> Small
                1 -> Large
                else -> Small
            }
        }
    }
}
