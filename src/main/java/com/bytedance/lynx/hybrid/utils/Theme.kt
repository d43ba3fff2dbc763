package com.bytedance.lynx.hybrid.utils

/**
 * The colour theme a page is shown in; OTHER is one that is neither light nor dark.
 */
enum class Theme {
    LIGHT,
    DARK,
    OTHER
}
