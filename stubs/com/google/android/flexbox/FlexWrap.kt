// Stands in for Google's flexbox library (com.google.android.flexbox): whether items wrap to new lines.
package com.google.android.flexbox

object FlexWrap {
    const val NOWRAP = 0
    const val WRAP = 1
}
