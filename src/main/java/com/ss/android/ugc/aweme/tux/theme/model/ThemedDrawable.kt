package com.ss.android.ugc.aweme.tux.theme.model

import android.graphics.drawable.Drawable

/** An icon from ThemeDrawableFactory and whether it is mirrored in right-to-left layouts. */
class ThemedDrawable(val drawable: Drawable?, val isAutoMirrored: Boolean)
