package com.bytedance.lynx.spark.schema.parser

import android.graphics.Color
import android.net.Uri
import com.bytedance.lynx.spark.schema.size.SizeValue

/**
 * Reads one value of a Spark schema's query for the page and popup schema parsers. Each takes the
 * key, its raw value, the whole query and the schema's uri; the flag each parser passes per key
 * is kept with the call, no caller tells a use for it.
 */
object ParamValueParser {
    @JvmStatic
    fun parseString(key: String, value: String, params: Map<String, String>, uri: Uri, flag: Boolean): String = value

    /** "1" and "true" (any case) are true, anything else false. */
    @JvmStatic
    fun parseBoolean(key: String, value: String, params: Map<String, String>, uri: Uri, flag: Boolean): Boolean =
        value.trim() == "1" || value.trim().equals("true", true)

    /** A whole number, a decimal one cut to its whole part; 0 when it is none. */
    @JvmStatic
    fun parseInt(key: String, value: String, params: Map<String, String>, uri: Uri, flag: Boolean): Int =
        value.trim().let { it.toIntOrNull() ?: it.toDoubleOrNull()?.toInt() ?: 0 }

    /**
     * A colour ("#RRGGBB", "#AARRGGBB", or the same without "#") and its theme variants: key_light
     * (else the key's own value) for the light theme, key_dark (else the light one) for the dark
     * theme (both take key_dark when it is the only colour); SizeValue.resolve picks by the page's
     * theme. Null when none is a colour.
     */
    @JvmStatic
    fun parseColor(key: String, value: String?, params: Map<String, String>, uri: Uri, flag: Boolean): SizeValue? {
        val light = color(params["${key}_light"]) ?: color(value)
        val dark = color(params["${key}_dark"]) ?: light ?: return null
        return SizeValue(light ?: dark, dark)
    }

    private fun color(value: String?): Int? = value?.trim()?.takeIf { it.isNotEmpty() }?.let {
        try {
            Color.parseColor(if (it.startsWith("#")) it else "#$it")
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
