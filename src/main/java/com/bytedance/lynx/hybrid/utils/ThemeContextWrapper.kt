package com.bytedance.lynx.hybrid.utils

import android.content.Context
import android.view.ContextThemeWrapper

/**
 * Keeps the theme resource id it was built with readable as a property (the wrapper's own getThemeResId).
 */
class ThemeContextWrapper(context: Context, themeResId: Int) : ContextThemeWrapper(context, themeResId)
