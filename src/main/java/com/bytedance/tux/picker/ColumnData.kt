/*
 * Pairs a picker item's underlying value with its displayed text.
 */
package com.bytedance.tux.picker

data class ColumnData(
    val rawData: Any,
    val displayName: String
)
