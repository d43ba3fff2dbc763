package com.bytedance.lynx.spark.schema.size

import android.content.Context

/**
 * A size that a Spark schema gives (a width, a height, an offset), in px.
 */
class SizeValue(val value: Int) {
    /** The value as a colour in the page's theme: a schema's colour is the same in every theme. */
    fun resolve(context: Context, themeName: String?): Int = value

    override fun equals(other: Any?): Boolean = other is SizeValue && other.value == value

    override fun hashCode(): Int = value

    override fun toString(): String = "SizeValue($value)"
}
