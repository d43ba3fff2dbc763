/*
 * Lets the host resolve a theme per context and supply the theme resource ids. SparkContext tries
 * getTheme on several contexts, treating null as no answer, and picks lightResId or darkResId.
 */
package com.bytedance.hybrid.spark

import android.content.Context
import com.bytedance.hybrid.spark.page.SparkActivity
import com.bytedance.lynx.hybrid.utils.Theme

interface ThemeProvider {
    val lightResId: Int
    val darkResId: Int

    fun shouldApplyTheme(activity: SparkActivity): Boolean
    fun getThemeResId(context: Context): Int?
    fun getTheme(context: Context): Theme?
}
