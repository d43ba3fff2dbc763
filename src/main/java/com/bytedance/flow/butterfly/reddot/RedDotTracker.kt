/*
 * Sends red dot analytics events through CommonEventTracker. removeRedDot reports a dismissed dot
 * and exposeRedDot reports a shown one; each packs scene, type and unread count into a JSONObject
 * and passes the optional Context along.
 */
package com.bytedance.flow.butterfly.reddot

import android.content.Context
import com.bytedance.flow.butterfly.CommonEventTracker
import org.json.JSONObject

object RedDotTracker {
    /**
     * Records "remove_red_dot" with the removal type added, and skips the event entirely when
     * there was nothing unread.
     */
    fun removeRedDot(
        dotScene: String, // 小红点展示场景
        dotType: Int, // 小红点类型
        dotCount: Int, // 该类型有多少未读消息
        removeType: Int,
        context: Context?
    ) {
        if (dotCount <= 0) return
        CommonEventTracker.trackWithContext(
            "remove_red_dot",
            JSONObject().apply {
                put("dot_scene", dotScene)
                put("dot_type", dotType)
                put("dot_count", dotCount)
                put("remove_type", removeType)
            },
            context = context
        )
    }

    /**
     * Unlike removeRedDot, this sends "expose_red_dot" even when dotCount is zero or negative.
     */
    fun exposeRedDot(
        dotScene: String, // 小红点展示场景
        dotType: Int, // 小红点类型
        dotCount: Int, // 该类型有多少未读消息
        context: Context?
    ) {
        CommonEventTracker.trackWithContext(
            "expose_red_dot",
            JSONObject().apply {
                put("dot_scene", dotScene)
                put("dot_type", dotType)
                put("dot_count", dotCount)
            },
            context = context
        )
    }
}
