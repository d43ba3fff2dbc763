/*
 * Shows a host-drawn action sheet for a bridge call and reports the user's choice back. The call's
 * title, message and actions are copied into an ActionSheetBuilder along with the current
 * FragmentActivity. A listener wrapping the callback is handed to the host UI depend, and it later
 * answers with either a dismiss or a select result. If no depend can be reached, or the host does
 * not return true, the call fails at once.
 */
package com.bytedance.ies.xbridge.ui.bridge

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.base.runtime.depend.ActionSheetBuilder
import com.bytedance.ies.xbridge.base.runtime.depend.ActionSheetBuilderAction
import com.bytedance.ies.xbridge.base.runtime.depend.DependContainer
import com.bytedance.ies.xbridge.base.runtime.depend.IHostStyleUIDepend
import com.bytedance.ies.xbridge.base.runtime.depend.ShowActionSheetListener
import com.bytedance.ies.xbridge.ui.method.AbstractShowActionSheetMethod
import com.bytedance.ies.xbridge.ui.model.ShowActionSheetParamModel
import com.bytedance.ies.xbridge.ui.model.XShowActionSheetResultModel

class ShowActionSheetMethod : AbstractShowActionSheetMethod() {

    // Prefer the depend provided to this method, then the global fallback container
    private fun resolveHostUIDepend(): IHostStyleUIDepend? {
        return contextOf(DependContainer::class.java)?.hostStyleUIDepend
                ?: DependContainer.getInstance()?.hostStyleUIDepend
    }

    /**
     * Turns host action sheet events into result models. Both events call onSuccess, so a
     * dismissal and a selection are both successful results, told apart only by action.
     */
    class ShowActionSheetListenerImpl(
        private val callback: ShowActionSheetCallback
    ) : ShowActionSheetListener {
        override fun onDismiss() {
            val result = XShowActionSheetResultModel()
            result.action = XShowActionSheetResultModel.ResultAction.DISMISS
            callback.onSuccess(result)
        }

        override fun onSelect(index: Int) {
            val result = XShowActionSheetResultModel()
            result.action = XShowActionSheetResultModel.ResultAction.SELECT
            val selectResult = XShowActionSheetResultModel.SelectResult()
            // The index is forwarded exactly as the host reports it, with no range check against
            // the actions that were sent.
            selectResult.index = index
            result.selectResult = selectResult
            callback.onSuccess(result)
        }
    }

    override fun handleShowActionSheet(params: ShowActionSheetParamModel, callback: ShowActionSheetCallback, type: XBridgePlatformType) {

        val activity = contextOf(Context::class.java)
        // The sheet needs a FragmentActivity. Any other Context, or none at all, ends the call
        // with code 0 before a builder is made.
        if (activity == null || activity !is FragmentActivity) {
            callback.onFailure(0, "Context not provided in host")
            return
        }

        val title = params.title
        val message = params.message
        // Each action keeps its order, title, subtitle and type. An empty actions list yields an
        // empty builder list, not a failure.
        val items = mutableListOf<ActionSheetBuilderAction>().apply {
            params.actions.forEach {
                this@apply.add(
                    ActionSheetBuilderAction(
                        title = it.title,
                        subtitle = it.subtitle,
                        type = it.type
                    )
                )
            }
        }

        // The call's message is carried as the sheet's subtitle.
        val builder = ActionSheetBuilder(
            context = activity,
            title = title,
            subtitle = message,
            actions = items
        )

        val impl = ShowActionSheetListenerImpl(callback)
        val status = resolveHostUIDepend()?.showActionSheet(builder, impl)
        // A null status (no depend resolved) and false both report failure code 0. On true nothing
        // is sent here, and the answer comes later through the listener.
        if (status != true) {
            callback.onFailure(0, "Failed to show actionSheet in host")
        }
    }
}
