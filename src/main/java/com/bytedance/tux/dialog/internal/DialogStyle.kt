/*
 * Reads the dialog theme attributes into fields once, at construction. Property initializers and
 * the init block run in declaration order, so every read finishes before the TypedArray is
 * recycled at the end. Missing int, color and resource-id attributes fall back to 0, missing
 * strings to null, and cornerRadius to 8.dpToPx().
 */
package com.bytedance.tux.dialog.internal

import android.content.Context
import com.bytedance.tux.R
import com.bytedance.tux.util.dpToPx

class DialogStyle private constructor(private val context: Context) {
    /**
     * With a null AttributeSet, values come only from the theme attribute tuxDialogStyle. A
     * defStyleRes of 0 means there is no fallback style.
     */
    private val attributes = context.obtainStyledAttributes(
        null,
        R.styleable.DialogStyle,
        R.attr.tuxDialogStyle,
        0
    )

    val iconSize = readInt(R.styleable.DialogStyle_iconSize)

    val iconMargin = readInt(R.styleable.DialogStyle_iconMargin)

    val iconTint = readInt(R.styleable.DialogStyle_iconTint)

    val buttonMargin = readInt(R.styleable.DialogStyle_buttonMargin)

    val buttonPadding = readInt(R.styleable.DialogStyle_buttonPadding)

    val buttonHeight = readInt(R.styleable.DialogStyle_buttonHeight)

    /**
     * Falls back to 8.dpToPx() when the theme gives no cornerRadius.
     */
    val cornerRadius = readDimension(
        R.styleable.DialogStyle_cornerRadius,
        8.dpToPx()
    )

    private val backgroundColor = readColor(
        R.styleable.DialogStyle_backgroundColor
    )

    val textColor = readColor(
        R.styleable.DialogStyle_textColor
    )

    val secondaryTextColor = readColor(
        R.styleable.DialogStyle_secondaryTextColor
    )

    private val dividerColor = readColor(
        R.styleable.DialogStyle_dividerColor
    )

    val titleTextAppearance = readColor(
        R.styleable.DialogStyle_titleTextAppearance
    )
    val messageTextAppearance = readColor(
        R.styleable.DialogStyle_messageTextAppearance
    )
    val buttonTextAppearance = readColor(
        R.styleable.DialogStyle_buttonTextAppearance
    )
    val linkTextColor = readColor(
        R.styleable.DialogStyle_linkTextColor
    )

    val scrollViewHeight = readColor(
        R.styleable.DialogStyle_scrollViewHeight
    )

    private val backgroundResId = readResourceId(R.styleable.DialogStyle_background)

    val iconResId = readResourceId(R.styleable.DialogStyle_icon)

    /**
     * getString returns null when the attribute is absent.
     */
    val titleFontFamily = attributes.getString(R.styleable.DialogStyle_titleFontFamily)

    val fontFamily = attributes.getString(R.styleable.DialogStyle_fontFamily)

    private val minHeight = readInt(R.styleable.DialogStyle_minHeight)

    private val maxWidth = readInt(R.styleable.DialogStyle_maxWidth)

    private fun readResourceId(id: Int): Int {
        return attributes.getResourceId(id, 0)
    }

    private fun readDimension(id: Int, defaultValue: Float): Float {
        return attributes.getDimension(id, defaultValue)
    }

    private fun readInt(id: Int, defaultValue: Int = 0): Int {
        return attributes.getInt(id, defaultValue)
    }

    private fun readColor(id: Int, defaultValue: Int = 0): Int {
        return attributes.getColor(id, defaultValue)
    }

    companion object {

        /**
         * Each call builds a new instance, which obtains and recycles its own TypedArray.
         */
        fun obtain(context: Context): DialogStyle {
            return DialogStyle(context)
        }
    }

    /**
     * This must stay after every field initializer. Moving it earlier makes later reads hit a
     * recycled TypedArray, which throws a RuntimeException.
     */
    init {
        attributes.recycle()
    }
}
