package com.ss.android.ugc.aweme.tux.theme.config

import android.graphics.Typeface

/**
 * One resolved text style: size and line height in dp, the typeface, the letter spacing, and the
 * skew of Chinese italics (null for none).
 */
data class TuxTypeConfig(
    val fontSize: Int,
    val lineHeight: Int,
    val typeface: Typeface?,
    val letterSpacing: Float,
    val chineseItalicSkew: Float? = null
)
