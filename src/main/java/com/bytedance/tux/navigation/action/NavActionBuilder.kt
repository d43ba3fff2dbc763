package com.bytedance.tux.navigation.action

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.core.widget.TextViewCompat
import com.bytedance.tux.input.TuxTextView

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

    fun onClick(action: () -> Unit): NavActionBuilder {
        setOnClick(action)
        return this
    }

    override fun onCreateView(context: Context): View {
        val text = text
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
