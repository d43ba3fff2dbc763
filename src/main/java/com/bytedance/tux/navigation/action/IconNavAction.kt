package com.bytedance.tux.navigation.action

import android.content.Context
import android.view.View
import android.widget.ImageView

/**
 * A nav bar item that shows an icon: a drawable resource, or what the tint block puts in its
 * image view.
 */
class IconNavAction : NavAction() {

    private var iconRes: Int = 0

    private var iconTint: ((ImageView) -> Unit)? = null

    fun setIcon(iconRes: Int): IconNavAction {
        this.iconRes = iconRes
        return this
    }

    fun setIconTint(block: (ImageView) -> Unit): IconNavAction {
        iconTint = block
        return this
    }

    override fun onCreateView(context: Context): View = ImageView(context).apply {
        if (iconRes != 0) setImageResource(iconRes)
        iconTint?.invoke(this)
    }
}
