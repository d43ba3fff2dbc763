/*
 * Shows the notification-permission guide row and reports on it. When the view is built, it logs
 * an exposure event. On each bind, the close button records a dismissal through NoticePushHelper,
 * and the open button opens the system notification settings and logs a click. Both events send
 * the same three parameters, each set to 3.
 */
package com.fenleza.business.profile.notice.cell

import android.view.View
import android.view.ViewGroup
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setScaleOnTouch
import com.bytedance.flow.butterfly.permission.NotificationPermissionUtils
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.tux.input.TuxTextView
import com.fenleza.business.profile.R
import com.fenleza.business.profile.notice.NoticePushHelper
import org.json.JSONObject

class NoticePushGuideItemCell : PowerCell<NoticePushGuideItem>() {
    override fun getLayoutId(): Int = R.layout.item_notice_push_guide

    /**
     * Exposure is tracked in createItemView, not bindCell, so it fires when this method builds the view
     * rather than on every item bind.
     */
    override fun createItemView(parent: ViewGroup): View {
        // The base view is returned unchanged, and only the tracking call is added around it.
        val view = super.createItemView(parent)
        val params = JSONObject().apply {
            put("display_type", 3)
            put("trigger_type", 3)
            put("guide_type", 3)
        }
        // Uses the parent's context because the cell's own item view is not attached yet at this
        // point.
        CommonEventTracker.trackWithContext(
            "expose_noti_guide",
            params,
            context = parent.context,
        )

        return view
    }

    /**
     * The listeners are attached again on every bind, and each lookup is null-safe, so a layout
     * without a given button simply skips it.
     */
    override fun bindCell(item: NoticePushGuideItem) {
        super.bindCell(item)

        itemView.findViewById<TuxTextView>(R.id.push_guide_close)?.setScaleOnTouch()
        // Closing only records the dismissal through the helper, and no event is tracked here.
        itemView.findViewById<TuxTextView>(R.id.push_guide_close)
            ?.setDebouncedClickListener { NoticePushHelper.recordCloseNotice() }

        itemView.findViewById<TuxTextView>(R.id.push_guide_open)?.setScaleOnTouch()
        itemView.findViewById<TuxTextView>(R.id.push_guide_open)?.setDebouncedClickListener {
            // Falls back to the app context when the cell has no context, so the settings screen
            // still opens.
            NotificationPermissionUtils.openNotificationSettings(itemView.context ?: DisplayUtils.getAppContext())

            // A fresh parameter object is built for each click rather than shared with the
            // exposure event.
            val params = JSONObject().apply {
                put("display_type", 3)
                put("trigger_type", 3)
                put("guide_type", 3)
            }
            CommonEventTracker.trackWithContext(
                "click_noti_guide_open",
                params,
                context = itemView.context,
            )
        }
    }
}
