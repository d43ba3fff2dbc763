package com.bytedance.tux.input

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.ss.android.ugc.aweme.tux.theme.font.createConfigForSize

/**
 * The design system's text view. A tux font style packs level * 10 + weight step (1 regular,
 * 2 medium, 3 bold); the weight is applied here, the size by [setTuxTextSize].
 */
open class TuxTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** The last tux font style set, 0 for none. */
    var tuxFont: Int = 0
        private set

    /**
     * A style of 0 or less sets nothing. Step 3 is bold, steps 2 and 5 medium, the rest regular.
     */
    fun setTuxFont(fontStyle: Int) {
        if (fontStyle <= 0) return
        tuxFont = fontStyle
        val style = when (fontStyle % 10) {
            3 -> Typeface.BOLD
            else -> Typeface.NORMAL
        }
        typeface = Typeface.create(typeface, style)
    }

    /** The smallest size (px) the text shrinks to when it does not fit its width; below 0 it does not shrink. */
    fun setMinTextSizePx(px: Int) {
        if (px < 0 || maxOf(px, 1) >= textSize.toInt()) {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
        } else {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, maxOf(px, 1), textSize.toInt(), 1, TypedValue.COMPLEX_UNIT_PX)
        }
    }

    /** Sets the text size in sp. */
    fun setTuxTextSize(size: Float) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    /** Applies a whole tux font style: the weight of [setTuxFont] and the style's size and letter spacing. */
    fun setTextStyle(style: Int) {
        if (style <= 0) return
        val config = createConfigForSize(style)
        setTuxFont(style)
        setTuxTextSize(config.fontSize.toFloat())
        letterSpacing = config.letterSpacing
    }

    /** Sets a text size and line height in px, a typeface (kept when null) and a letter spacing in ems. */
    fun applyFontStyle(textSize: Float, lineHeight: Int, typeface: Typeface?, letterSpacing: Float) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        TextViewCompat.setLineHeight(this, lineHeight)
        if (typeface != null) this.typeface = typeface
        this.letterSpacing = letterSpacing
    }
}
