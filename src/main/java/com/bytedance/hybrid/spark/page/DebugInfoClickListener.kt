/*
 * Click listener that reports the click to ClickAgent, then calls the callback's onPageViewReady
 * with the clicked view and the SparkView it was built with.
 */
package com.bytedance.hybrid.spark.page

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.hybrid.spark.lifecycle.SparkViewCallback

internal class DebugInfoClickListener(
    private val callback: SparkViewCallback,
    private val sparkView: SparkView
) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickAgent.onClick(v)
        callback.onPageViewReady(v, sparkView)
    }
}
