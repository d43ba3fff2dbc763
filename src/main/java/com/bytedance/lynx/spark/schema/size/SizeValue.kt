package com.bytedance.lynx.spark.schema.size

import android.content.Context

/**
 * A size that a Spark schema gives (a width, a height, an offset), in px.
 */
class SizeValue(val value: Int, private val darkValue: Int = value) {
    /** The value as a colour in the page's theme: a schema colour's dark variant in the dark theme. */
    fun resolve(context: Context, themeName: String?): Int = if (themeName == "dark") darkValue else value

    override fun equals(other: Any?): Boolean = other is SizeValue && other.value == value && other.darkValue == darkValue

    override fun hashCode(): Int = value

    override fun toString(): String = "SizeValue($value)"
}
