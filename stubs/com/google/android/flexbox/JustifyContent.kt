package com.google.android.flexbox

/** Stand-in for Google's flexbox library (not served here): how a line's items are aligned along it. */
object JustifyContent {
    const val FLEX_START = 0
}
