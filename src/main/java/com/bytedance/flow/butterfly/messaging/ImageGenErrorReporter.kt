/*
 * Reports a nonzero error type as an expose_img_gen_error tracking event; 0 sends nothing, and the
 * event uses the top activity as context, else the application context.
 */
package com.bytedance.flow.butterfly.messaging

import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.DisplayUtils
import org.json.JSONObject

object ImageGenErrorReporter {
    fun reportImageGenError(errorType: Int) {
        if (errorType == 0) return

        val context = ActivityStack.getTopActivity() ?: DisplayUtils.appContext
        CommonEventTracker.trackWithContext("expose_img_gen_error", JSONObject().apply {
            put("img_gen_error_type", errorType)
        }, context = context)
    }
}
