/*
 * Top-level anonymous click listener with the same behaviour: the click is only reported to
 * ClickAgent, with collector id 41825.
 */
package com.bytedance.hybrid.spark.page

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.frameworks.apm.trace.MethodCollector

val TrackedNoOpClickListenerAlt = object : View.OnClickListener {
    override fun onClick(v: View) {
        MethodCollector.i(41825)
        ClickAgent.onClick(v)
        MethodCollector.o(41825)
    }
}
