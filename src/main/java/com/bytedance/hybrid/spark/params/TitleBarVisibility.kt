package com.bytedance.hybrid.spark.params

import android.view.View
import android.view.ViewGroup
import com.bytedance.hybrid.spark.lifecycle.PageAction
import com.bytedance.hybrid.spark.page.SparkActivity
import com.bytedance.lynx.spark.schema.model.SparkPageSchemaParam

class TitleBarVisibility(
        private val schemaParams: SparkPageSchemaParam?,
        private val activity: SparkActivity,
        private val titleBarContainer: ViewGroup
) : PageAction {
    override fun apply() {
        // 处理下拉刷新相关
        val pullToRefresh = schemaParams?.pullToRefresh ?: false
        // A null schema counts as false for both flags.
        val hideBottombar = schemaParams?.hideBottomBar ?: false

        activity.setPullToRefresh(pullToRefresh)

        // The container is hidden only when the title bar is disabled or hideBottomBar is true.
        // Otherwise its visibility is left as it was.
        if (!activity.isTitleBarEnabled || hideBottombar) {
            titleBarContainer.visibility = View.GONE
        }
    }
}
