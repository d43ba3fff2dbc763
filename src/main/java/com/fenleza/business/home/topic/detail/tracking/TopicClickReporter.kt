/*
 * Sends topic-page click events through CommonEventTracker; each method returns without tracking
 * when the context argument is null.
 */
package com.fenleza.business.home.topic.detail.tracking

import android.content.Context
import com.bytedance.flow.butterfly.CommonEventTracker
import org.json.JSONObject

object TopicClickReporter {

    fun reportTopicReport(args: Context?) {
        val context = args ?: return
        CommonEventTracker.trackWithContext("click_topic_report", null, context = context)
    }


    fun reportTopicTab(args: Context?, tabType: String, isResponded: Boolean) {
        val context = args ?: return
        CommonEventTracker.trackWithContext("click_topic_tab", JSONObject().apply {
            put("tab_type", tabType)
            // The mapping is inverted: a responded click is sent as 0, and an unresponded one as
            // 1.
            put("click_response", if (isResponded) 0 else 1)
        }, context = context)
    }


    fun reportStartPublish(args: Context?) {
        val context = args ?: return
        CommonEventTracker.trackWithContext("click_start_publish", null, context = context)
    }
}
