package com.bytedance.tux.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import com.bytedance.tux.R

/**
 * The theme whose intro-sheet colors stand out on a dark ([isDark]) or a light background.
 */
@Suppress("UNUSED_PARAMETER")
fun resolveAutoDarkTheme(context: Context, isDark: Boolean): Int =
    if (isDark) R.style.TuxIntroOnDark else R.style.TuxIntroOnLight

/** [icon] drawn over [background]. */
fun tintDrawable(icon: Drawable, background: Drawable): Drawable = LayerDrawable(arrayOf(background, icon))
