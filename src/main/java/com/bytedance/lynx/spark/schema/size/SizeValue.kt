package com.bytedance.lynx.spark.schema.size

/**
 * A size that a Spark schema gives (a width, a height, an offset), in px.
 */
class SizeValue(val value: Int) {
    override fun equals(other: Any?): Boolean = other is SizeValue && other.value == value

    override fun hashCode(): Int = value

    override fun toString(): String = "SizeValue($value)"
}
