// Stands in for Google's flexbox library (com.google.android.flexbox): the main axis's directions.
package com.google.android.flexbox

object FlexDirection {
    const val ROW = 0
    const val ROW_REVERSE = 1
    const val COLUMN = 2
    const val COLUMN_REVERSE = 3
}
