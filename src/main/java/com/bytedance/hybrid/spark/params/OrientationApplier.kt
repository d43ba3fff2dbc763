/*
 * Sets the activity's requested orientation to portrait or landscape according to the schema's
 * orientation string.
 */
package com.bytedance.hybrid.spark.params

import android.content.pm.ActivityInfo
import com.bytedance.hybrid.spark.lifecycle.PageAction
import com.bytedance.hybrid.spark.page.SparkActivity
import com.bytedance.lynx.spark.schema.model.SparkPageSchemaParam

class OrientationApplier(private val schemaParams: SparkPageSchemaParam?, private val activity: SparkActivity) :
        PageAction {
    override fun apply() {
        // Only the exact lowercase strings match. Any other value, null or a null schema leaves
        // the requested orientation untouched.
        when (schemaParams?.orientation) {
            "portrait" -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            "landscape" -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }
}
