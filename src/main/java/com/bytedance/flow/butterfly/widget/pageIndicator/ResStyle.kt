/*
 * Color style for the indicator, read from an integer attribute.
 */
package com.bytedance.flow.butterfly.widget.pageIndicator

enum class ResStyle(val value: Int) {
    Gray(0),
    White(1),
    Shadow(2);

    companion object {
        /**
         * Any unknown value falls back to Gray, the same as 0.
         */
        fun fromValue(value: Int): ResStyle {
            return when(value) {
                0 -> Gray
                1 -> White
                2 -> Shadow
                else -> Gray
            }
        }
    }
}
