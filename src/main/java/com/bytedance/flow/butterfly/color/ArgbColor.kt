/*
 * Wraps an ARGB color in a Long so that a value outside the 32-bit range can mean "no color".
 * Colors come from parse, fromInt or fromArgb. The channel getters and toArgb read the low 32 bits
 * through android.graphics.Color, and withAlpha rebuilds a color from those channels.
 */
package com.bytedance.flow.butterfly.color

import android.graphics.Color
import java.util.Locale

@JvmInline
value class ArgbColor(val rawValue: Long) {
    /**
     * 转换为Android标准Int颜色
     */
    fun toArgb(): Int { return rawValue.toInt() }

    /**
     * 创建一个新颜色，改变透明度
     */
    fun withAlpha(alpha: Float): ArgbColor {
        // Scales 0..1 to 0..255 and truncates, e.g. 0.5f gives 127, while red, green and blue are
        // kept.
        val clampedAlpha = (alpha * 255).toInt()
        return fromArgb(clampedAlpha, this.redChannel, this.greenChannel, this.blueChannel)
    }

    /**
     * Whether this color differs from [Unset]
     */
    val isSet: Boolean get() = this != Unset

    /**
     * 颜色的红色基色
     */
    val red: Int get() = Color.red(this.toArgb())

    /**
     * The red channel of the color in the range 0..255
     */
    val redChannel: Int get() = red

    /**
     * 颜色的绿色基色
     */
    val green: Int get() = Color.green(this.toArgb())
    /**
     * The green channel of the color in the range 0..255
     */
    val greenChannel: Int get() = this.green

    /**
     * 颜色的蓝色基色
     */
    val blue: Int get() = Color.blue(this.toArgb())
    /**
     * The blue channel of the color in the range 0..255
     */
    val blueChannel: Int get() = this.blue

    override fun toString(): String = "Color(rawValue=$rawValue)"

    companion object {
        /**
         * The low 32 bits are zero, so toArgb gives 0. fromInt sign-extends, which keeps its
         * results below 2^31, so it can never produce this value, and isSet relies on that.
         */
        val Unset: ArgbColor = ArgbColor(0x100000000L)

        fun parse(colorString: String): ArgbColor {
            if (colorString.isEmpty()) { return Unset }

            // A '#' string needs exactly 6 or 8 hex digits, so "#fff" gives Unset. Names are
            // lowercased with Locale.ROOT before the lookup, so "Red" passes.
            val patternMatched = if (colorString[0] == '#') {
                hexRegex.matches(colorString)
            } else {
                namedColors.contains(colorString.lowercase(Locale.ROOT))
            }

            if (!patternMatched) { return ArgbColor.Unset }

            // A string that passes the filter but is still rejected by Color.parseColor gives
            // Unset instead of throwing.
            try {
                return ArgbColor.fromInt(Color.parseColor(colorString))
            } catch (e: IllegalArgumentException) {
                return ArgbColor.Unset
            }
        }

        fun fromInt(argb: Int): ArgbColor { return ArgbColor(argb.toLong()) }

        fun fromArgb(alpha: Int, red: Int, green: Int, blue: Int): ArgbColor {
            return ArgbColor(Color.argb(alpha, red, green, blue).toLong())
        }

        private val hexRegex = Regex("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$")
        private val namedColors = arrayOf(
            "black", "darkgray", "gray", "lightgray", "white",
            "red", "green", "blue", "yellow", "cyan", "magenta",
            "aqua", "fuchsia", "darkgrey", "grey", "lightgrey", "lime",
            "maroon", "navy", "olive", "purple", "silver", "teal"
        )
    }
}
