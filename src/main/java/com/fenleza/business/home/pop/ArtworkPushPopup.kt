/*
 * Runs a pop item as a task in the popup layer, ranked by the ARTWORK_PUSH ordinal. show gives the
 * item a PopupDismissCallback, asks it to show on the activity, logs, and marks the wrapper shown.
 * createContext builds a host context only when the activity resolves to a lifecycle owner, and
 * returns null otherwise.
 */
package com.fenleza.business.home.pop

import android.app.Activity

import com.bytedance.flow.butterfly.extensions.findLifecycleOwner
import com.bytedance.flow.butterfly.home.pop.BasePopItem
import com.bytedance.flow.butterfly.widget.popup.GlobalPopupPriority
import com.bytedance.poplayer.PopupTask
import com.bytedance.poplayer.PopupTaskWrapper
import com.bytedance.poplayer.core.HostContext
import com.bytedance.popup.annotation.PopupName
import com.ss.android.agilelogger.ALog

import org.json.JSONException

/**
 * 图片推送弹窗
 *
 * @property activity Activity
 * @property pushListener [BasePopItem]
 */
@PopupName(
    name = "artwork_push_popup"
)
class ArtworkPushPopup(
    private val activity: Activity,
    internal var pushListener: BasePopItem?
) : PopupTask() {

    override fun getPriority(): Int {
        return GlobalPopupPriority.ARTWORK_PUSH.ordinal
    }

    @Throws(JSONException::class)
    override fun show(context: HostContext, wrapper: PopupTaskWrapper) {
        // The callback is attached before show, so its onShow (finish the wrapper, clear
        // pushListener) is in place when the item appears. With a null pushListener both calls are
        // skipped, yet the wrapper is still marked shown.
        pushListener?.setPopListener(PopupDismissCallback(wrapper, this))
        pushListener?.show(activity)
        ALog.i("ArtworkPushPopTask", "showPopup")
        wrapper.markShown()
    }

    override fun createContext(): HostContext? {
        val activity = this.activity.findLifecycleOwner()
        return if (activity != null) {
            HostContext.create(this.activity, activity)
        } else {
            null
        }
    }

    companion object
}
