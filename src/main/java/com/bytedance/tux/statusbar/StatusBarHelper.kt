package com.bytedance.tux.statusbar

import android.graphics.Color
import android.view.View
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * The status and navigation bars of a page's window, set in one chain: `of(page)`, the changes,
 * then `commit()`, which applies them to the dialog's window (a dialog fragment) or the activity's.
 */
class StatusBarHelper private constructor(private val window: Window?) {
    private var transparent = false
    private var navigationBarColor: Int? = null

    fun statusBarTransparent() = apply { transparent = true }

    fun navigationBarColor(color: Int) = apply { navigationBarColor = color }

    fun commit() {
        val window = window ?: return
        if (transparent) {
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        navigationBarColor?.let { window.navigationBarColor = it }
    }

    companion object {
        fun of(fragment: Fragment): StatusBarHelper =
            StatusBarHelper((fragment as? DialogFragment)?.dialog?.window ?: fragment.activity?.window)
    }
}
