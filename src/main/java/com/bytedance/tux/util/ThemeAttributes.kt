package com.bytedance.tux.util

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import com.bytedance.frameworks.apm.trace.MethodCollector

/**
 * Resolve typed value by context
 *
 * @param context Context
 * @param attr Int
 * @param reader Function1<TypedValue, T>
 * @return T?
 */
private fun <T> resolveTypedValue(
    context: Context,
    @AttrRes attr: Int,
    reader: (value: TypedValue) -> T?,
): T? {
    MethodCollector.i(1031)
    // An attribute id of 0 means none and returns null without touching the theme.
    val res = if (attr == 0) {
        null
    } else {
        val value = TypedValue()
        val theme = context.theme
        resolveTypedValue(theme, attr, value, reader)
    }
    MethodCollector.o(1031)
    return res
}

/**
 * 递归处理
 *
 * @param theme Resources.Theme
 * @param attr Int
 * @param value TypedValue
 * @param reader Function1<TypedValue, T>
 * @return T?
 */
private fun <T> resolveTypedValue(
    theme: Resources.Theme,
    @AttrRes attr: Int,
    value: TypedValue,
    reader: (value: TypedValue) -> T?,
): T? {
    MethodCollector.i(1083)
    // resolveAttribute follows resource references. A result that is itself an attribute is
    // resolved again through the same theme.
    val res = if (!theme.resolveAttribute(attr, value, true)) {
        null
    } else {
        if (value.type == TypedValue.TYPE_ATTRIBUTE) {
            resolveTypedValue(theme, value.data, value, reader)
        } else {
            reader(value)
        }
    }
    MethodCollector.o(1083)
    return res
}

/**
 * Whether the value holds a color int
 *
 * @return Boolean
 */
private fun isColorType(value: TypedValue) = value.run {
    // Covers all packed color types: ARGB8, RGB8, ARGB4 and RGB4.
    type >= TypedValue.TYPE_FIRST_COLOR_INT && type <= TypedValue.TYPE_LAST_COLOR_INT
}

/**
 * 找到theme里面的颜色
 *
 * @receiver Context
 * @param attr Int @AttrRes
 * @return Int?
 */
@ColorInt
fun Context.resolveColor(@AttrRes attr: Int): Int? {
    MethodCollector.i(937)
    // Non-color values yield null.
    val res = resolveTypedValue(this, attr) { value -> if (isColorType(value)) value.data else null }
    MethodCollector.o(937)
    return res
}

/**
 *
 * @receiver Context
 * @param attr Int
 * @return Int?
 */
@ColorInt
fun Context.resolveColorValue(@AttrRes attr: Int): Int? {
    MethodCollector.i(962)
    if (attr == 0) {
        MethodCollector.o(962)
        return null
    }

    val value = TypedValue()
    // Unlike resolveColor, no type check is made and attribute results are not followed, so any
    // resolved value's raw data is returned.
    val resolved = theme.resolveAttribute(attr, value, true)
    if (!resolved) {
        MethodCollector.o(962)
        return null
    }

    val res = value.data
    MethodCollector.o(962)
    return res
}

/**
 *
 * @param indexInArray Int 取得属性在数组中的位置
 *
 * @receiver Context
 * @return Int?
 */
@ColorInt
fun Context.resolveColorFromArray(
    arrays: IntArray,
    indexInArray: Int,
    defAttr: Int,
): Int? {
    MethodCollector.i(1104)
    // Values come only from the theme and the defAttr style, since no AttributeSet is passed.
    val ta = obtainStyledAttributes(
        null,
        arrays,
        defAttr,
        0,
    )
    // 1 serves as the default. An absent entry gives null, and so does a stored color whose int
    // value equals 1.
    val res =
        ta.getColor(indexInArray, 1).takeIf {
            return@takeIf it != 1
        }
    // The TypedArray must be recycled after reading and never used afterwards.
    ta.recycle()
    MethodCollector.o(1104)
    return res

}

/**
 * Float
 * @param attr Int
 * @return Float?
 */
fun Context.resolveFloat(
    @AttrRes attr: Int,
): Float? {
    MethodCollector.i(866)
    // Only TYPE_FLOAT values pass, so dimensions or integers give null.
    val res = resolveTypedValue(this, attr) { value ->
        if (value.type == TypedValue.TYPE_FLOAT) value.getFloat() else null
    }
    MethodCollector.o(866)
    return res
}
