/*
 * Sets the activity's navigation bar color from the schema's bottomOffset when present, and
 * otherwise from the factory's perf config.
 */
package com.bytedance.hybrid.spark.params

import com.bytedance.hybrid.spark.SparkRuntime
import com.bytedance.hybrid.spark.lifecycle.PageAction
import com.bytedance.hybrid.spark.page.SparkActivity
import com.bytedance.immersionbar.d_2
import com.bytedance.lynx.spark.schema.model.SparkPageSchemaParam

class NavigationBarColor(
        private val schemaParams: SparkPageSchemaParam?,
        private val activity: SparkActivity,
        private val immersionBar: d_2?
) :
        PageAction {
    override fun apply() {
        // This is null when no factory or perf config exists, and that null is passed on to
        // setNavigationBarColor unchanged.
        var barColor = SparkRuntime.Factories.sparkFactory?.perfConfig?.navigationBarColor
        val bottomOffset = schemaParams?.bottomOffset
        if (bottomOffset != null) {
            // The current theme name is passed to resolve. Any non-null bottomOffset overrides the
            // config color.
            barColor =
                    bottomOffset.resolve(activity, activity.sparkContext?.themeName)
        }
        activity.setNavigationBarColor(barColor)
    }
}
