package com.google.android.flexbox

/** Stand-in for Google's flexbox library (not served here): the direction its items are laid out in. */
object FlexDirection {
    const val ROW = 0
}
