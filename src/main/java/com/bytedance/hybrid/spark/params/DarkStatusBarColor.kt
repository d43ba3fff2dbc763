/*
 * In dark theme, fills the schema's contentOffset when it is unset, using a SizeValue built from
 * the theme provider's resource id for this activity or from the default color.
 */
package com.bytedance.hybrid.spark.params

import com.bytedance.hybrid.spark.SparkRuntime
import com.bytedance.hybrid.spark.lifecycle.PageAction
import com.bytedance.hybrid.spark.page.SparkActivity
import com.bytedance.lynx.hybrid.utils.Theme
import com.bytedance.lynx.hybrid.utils.ThemeMatcher
import com.bytedance.lynx.spark.schema.consts.SparkConsts
import com.bytedance.lynx.spark.schema.model.SparkPageSchemaParam
import com.bytedance.lynx.spark.schema.size.SizeValue

class DarkStatusBarColor(private val schemaParams: SparkPageSchemaParam?, private val activity: SparkActivity) :
        PageAction {
    override fun apply() {
        // getTheme is called with null. A null sparkContext, a disabled ThemeMatcher or a non-dark
        // theme skips the branch and leaves contentOffset as it was.
        if (ThemeMatcher.isEnabled() && activity.sparkContext?.getTheme(null) == Theme.DARK) {
            // Keep an explicit value; otherwise use the theme provider's value, then the schema default
            schemaParams?.contentOffset = schemaParams?.contentOffset ?: SizeValue(
                    SparkRuntime.Factories.sparkFactory?.themeProvider?.getThemeResId(activity)
                    ?: SparkConsts.Defaults.defaultColor())
        }
    }
}
