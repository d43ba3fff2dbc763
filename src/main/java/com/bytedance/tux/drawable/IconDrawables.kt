package com.bytedance.tux.drawable

import com.ss.android.ugc.aweme.tux.theme.drawable.ThemeDrawableFactory

/**
 * Whether the builder draws one of the theme's own icons (ThemeDrawableFactory), which carry
 * their colours, rather than a plain drawable resource that takes the text's colour.
 */
fun isIconDrawable(builder: TuxDrawableBuilder): Boolean =
    ThemeDrawableFactory.createThemeItem(builder.size) != null
