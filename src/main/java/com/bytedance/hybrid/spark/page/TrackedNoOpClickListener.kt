/*
 * Singleton click listener whose only effect is reporting the click to ClickAgent, bracketed by
 * MethodCollector calls with id 41828.
 */
package com.bytedance.hybrid.spark.page

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.frameworks.apm.trace.MethodCollector

internal object TrackedNoOpClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        MethodCollector.i(41828)
        ClickAgent.onClick(v)
        MethodCollector.o(41828)
    }
}
