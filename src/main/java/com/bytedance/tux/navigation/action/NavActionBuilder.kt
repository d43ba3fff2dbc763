package com.bytedance.tux.navigation.action

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bytedance.tux.drawable.TuxDrawableBuilder
import androidx.core.widget.TextViewCompat
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.util.dpToPx
import kotlin.math.roundToInt

/**
 * A nav bar button built step by step: an icon, or a text in a text appearance.
 */
class NavActionBuilder : NavAction() {

    private var iconRes: Int = 0

    private var text: CharSequence? = null

    private var styleRes: Int = 0

    private var autoMirrored = false

    fun icon(iconRes: Int): NavActionBuilder {
        this.iconRes = iconRes
        return this
    }

    private var iconBuilder: TuxDrawableBuilder? = null

    /** The icon drawn from [builder] (its icon, size and tint). */
    fun setIcon(builder: TuxDrawableBuilder): NavActionBuilder {
        iconBuilder = builder
        return this
    }

    fun text(text: CharSequence?): NavActionBuilder {
        this.text = text
        return this
    }

    fun style(styleRes: Int): NavActionBuilder {
        this.styleRes = styleRes
        return this
    }

    /** The icon is drawn mirrored in a right-to-left layout. */
    fun autoMirrored(mirrored: Boolean): NavActionBuilder {
        autoMirrored = mirrored
        return this
    }

    fun enabled(enabled: Boolean): NavActionBuilder {
        setEnabled(enabled)
        return this
    }

    private var customView: View? = null

    private var ripple = false

    private var viewTag: Any? = null

    /** The action shows this view instead of an icon or a text. */
    fun customView(view: View): NavActionBuilder {
        customView = view
        return this
    }

    /** A tap draws the platform's ripple behind the action. */
    fun enableTouchRipple(enable: Boolean): NavActionBuilder {
        ripple = enable
        return this
    }

    /** The tag of the action's view, by which [com.bytedance.tux.navigation.TuxNavBar.getActionView] finds it. */
    fun tag(tag: Any?): NavActionBuilder {
        viewTag = tag
        return this
    }

    fun onClick(action: () -> Unit): NavActionBuilder {
        setOnClick(action)
        return this
    }

    override fun onCreateView(context: Context): View = createContentView(context).apply {
        tag = viewTag
        if (ripple) {
            val attrs = context.obtainStyledAttributes(intArrayOf(android.R.attr.selectableItemBackgroundBorderless))
            background = attrs.getDrawable(0)
            attrs.recycle()
        }
    }

    private fun createContentView(context: Context): View {
        customView?.let { (it.parent as? android.view.ViewGroup)?.removeView(it); return it }
        val text = text
        // A builder that gives no width or height draws at the bar's icon size, 24dp.
        iconBuilder?.let { builder ->
            if (text == null) return ImageView(context).apply {
                setImageDrawable(builder.build(context).apply {
                    if (builder.width < 0) width = 24.dpToPx().roundToInt()
                    if (builder.height < 0) height = 24.dpToPx().roundToInt()
                })
            }
        }
        if (iconRes != 0 && text == null) {
            return ImageView(context).apply {
                setImageResource(iconRes)
                drawable?.isAutoMirrored = autoMirrored
            }
        }
        return TuxTextView(context).apply {
            if (styleRes != 0) TextViewCompat.setTextAppearance(this, styleRes)
            this.text = text ?: ""
            if (iconRes != 0) setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
        }
    }
}
