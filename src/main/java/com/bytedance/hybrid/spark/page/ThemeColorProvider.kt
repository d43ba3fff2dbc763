/*
 * Turns the SparkContext's theme into a colour and exposes it as a () -> Int. LIGHT maps to white;
 * every other result, including a null context or a null theme, maps to black. invoke just returns
 * themeColor.
 */
package com.bytedance.hybrid.spark.page

import android.graphics.Color
import androidx.annotation.ColorInt
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.hybrid.spark.SparkContext
import com.bytedance.lynx.hybrid.utils.Theme

/**
 * Provides a color resolved from the context's theme; black when no theme is available.
 */
internal class ThemeColorProvider(private val context: SparkContext?) : () -> Int {

    @ColorInt
    fun themeColor(): Int {
        MethodCollector.i(41917)
        val theme = context?.getTheme(null)
        val resolved = when (theme) {
            Theme.LIGHT -> Color.WHITE
            else -> Color.BLACK
        }
        MethodCollector.o(41917)
        return resolved
    }

    /**
     * Lets the provider be passed wherever a () -> Int colour supplier is expected.
     */
    override fun invoke(): Int {
        MethodCollector.i(41844)
        val color = themeColor()
        MethodCollector.o(41844)
        return color
    }

}
