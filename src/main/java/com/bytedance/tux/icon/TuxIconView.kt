package com.bytedance.tux.icon

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.bytedance.tux.drawable.IconDrawable
import com.bytedance.tux.drawable.TuxDrawableBuilder
import com.bytedance.tux.util.resolveColor

/**
 * The design system's icon view: shows an icon as an [IconDrawable], tinted in one colour that
 * also applies to icons set later.
 */
open class TuxIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    @ColorInt
    private var tintColor: Int? = null

    fun setIconRes(@DrawableRes iconRes: Int) {
        setImageDrawable(IconDrawable(context, iconRes).also { icon -> tintColor?.let { icon.setTintColor(it) } })
    }

    fun setTintColor(@ColorInt color: Int) {
        tintColor = color
        val icon = drawable as? IconDrawable
        if (icon != null) {
            icon.setTintColor(color)
            invalidate()
        } else {
            setColorFilter(color)
        }
    }

    /**
     * Tints with the colour the theme attribute [attr] resolves to; nothing when it does not.
     */
    fun setTintColorRes(@AttrRes attr: Int) {
        context.resolveColor(attr)?.let { setTintColor(it) }
    }

    /**
     * Shows the icon that [builder] describes (its size, tint and label), built for this view.
     */
    fun setTuxIcon(builder: TuxDrawableBuilder?) {
        setImageDrawable(builder?.build(context))
    }
}
