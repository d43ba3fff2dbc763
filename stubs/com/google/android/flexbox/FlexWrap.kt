package com.google.android.flexbox

/** Stand-in for Google's flexbox library (not served here): whether its lines wrap. */
object FlexWrap {
    const val NOWRAP = 0
    const val WRAP = 1
}
