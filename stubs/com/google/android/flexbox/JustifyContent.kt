// Stands in for Google's flexbox library (com.google.android.flexbox): where a line's items stand.
package com.google.android.flexbox

object JustifyContent {
    const val FLEX_START = 0
    const val FLEX_END = 1
    const val CENTER = 2
}
