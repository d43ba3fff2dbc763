/*
 * Click listener that reports the click to ClickAgent and then calls refresh on the given
 * Refresher; SparkViewFactory attaches it to retry views.
 */
package com.bytedance.hybrid.spark.page

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.hybrid.spark.lifecycle.Refresher

internal class RetryClickListener(private val refresher: Refresher) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickAgent.onClick(v)
        refresher.refresh()
    }
}
