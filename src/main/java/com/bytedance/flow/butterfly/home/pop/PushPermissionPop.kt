/*
 * Pop item that asks the user to allow notifications and logs what happens. show hands
 * NotificationPermissionUtils.tryShowDialog three callbacks, one each for exposure, open click and
 * cancel click, and each sends its own event tagged with the work id. enqueue queues the item only
 * when the dialog may be shown for the application.
 */
package com.bytedance.flow.butterfly.home.pop

import android.app.Activity
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.permission.NotificationPermissionUtils
import com.bytedance.flow.butterfly.util2.ProcessContext
import org.json.JSONObject

class PushPermissionPop(val workId: String? = null): BasePopItem() {
    override fun show(activity: Activity) {
        NotificationPermissionUtils.tryShowDialog(activity, {
            val extra = JSONObject()
            // A null workId is reported as the string "0"; the other two callbacks do the same.
            extra.put("work_id", workId ?: "0")
            CommonEventTracker.trackWithContext("expose_noti_guide_window", extra, context = activity)
        }, {
            val extra = JSONObject()
            extra.put("work_id", workId ?: "0")
            CommonEventTracker.trackWithContext("click_open_noti_guide_window", extra, context = activity)
        }, {
            val extra = JSONObject()
            extra.put("work_id", workId ?: "0")
            CommonEventTracker.trackWithContext("click_cancel_noti_guide_window", extra, context = activity)
        })
    }

    override fun canShow(): Boolean {
       return NotificationPermissionUtils.isDialogShowing
    }

    override fun enqueue() {
       if (NotificationPermissionUtils.canShowDialog(ProcessContext.application)) {
           super.enqueue()
       }
    }

    override val popType: PopType
        get() = PopType.PUSH_POP_PERMISSION
}
