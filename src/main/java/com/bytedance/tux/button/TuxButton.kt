package com.bytedance.tux.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.bytedance.tux.util.resolveColor

/**
 * The design system's button: a centred single-line label whose look is chosen by its variant.
 */
open class TuxButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var buttonVariant: Int = 0
        private set

    init {
        gravity = Gravity.CENTER
        maxLines = 1
        isClickable = true
        isFocusable = true
    }

    open fun setButtonVariant(variant: Int) {
        buttonVariant = variant
    }

    /** The button's size step, as the caller's design names it. */
    var buttonSize: Int = 0
        private set

    fun setButtonSize(size: Int) {
        buttonSize = size
    }

    /** A tux font style, as TuxTextView.setTuxFont takes it: step 3 is bold. */
    fun setTextFontStyle(fontStyle: Int) {
        if (fontStyle <= 0) return
        typeface = Typeface.create(typeface, if (fontStyle % 10 == 3) Typeface.BOLD else Typeface.NORMAL)
    }

    /** Applies a caller's own style (background and the like) to this button. */
    fun setCustomStyle(style: (TuxButton) -> Unit) {
        style(this)
    }

    /**
     * Tints the compound drawables with the colour the theme attribute resolves to; an attribute
     * that does not resolve leaves them untinted.
     */
    fun setIconTintColorRes(attr: Int) {
        val color = context.resolveColor(attr) ?: return
        TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(color))
    }

    /** Tints the button's background with this colour resource. */
    fun setDefaultTintColorRes(colorRes: Int) {
        backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
    }

    /** Puts this icon at the button's start, before its label. */
    fun setButtonStartIcon(iconRes: Int) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
    }

    /** Tints the button's compound drawables (its icon) with this colour. */
    fun setIconTintColor(color: Int) {
        TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(color))
    }

    /** Gives the button's compound drawables (its icon) this width in px. */
    fun setIconWidth(width: Int) {
        compoundDrawablesRelative.forEach { it?.setBounds(0, 0, width, it.bounds.height().takeIf { h -> h > 0 } ?: width) }
    }

    /** Gives the button's compound drawables (its icon) this height in px. */
    fun setIconHeight(height: Int) {
        compoundDrawablesRelative.forEach { it?.setBounds(0, 0, it.bounds.width().takeIf { w -> w > 0 } ?: height, height) }
    }

    /** Whether the button is busy: a loading button takes no clicks and shows dimmed. */
    var isLoading: Boolean = false
        private set

    fun setLoading(loading: Boolean) {
        isLoading = loading
        isClickable = !loading
        alpha = if (loading) 0.5f else 1f
    }
}
