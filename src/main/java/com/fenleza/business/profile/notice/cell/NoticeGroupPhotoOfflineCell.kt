/*
 * Renders a group-photo-offline notice as a list cell. bindCell fills a shared notice layout with
 * the time, the triggering user's avatar and name, the message text and a cover image, and it
 * hides the layout's extra sections. If the sub-notice or its group-photo-offline payload is
 * absent, it stops after the time, and clearNoticeViews resets the payload-driven views and drops
 * their click listeners so nothing carries over from an earlier bind. Tapping the content shows a
 * hint toast, while tapping the avatar or name opens that user's home page and logs a
 * click_profile event.
 */
package com.fenleza.business.profile.notice.cell

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.fenleza.resource.ResourceStrings
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.notice.NoticeDataMapper
import com.fenleza.fly.roma.UserHomePageSchemeModel
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.input.view.EmojiTuxTextView
import com.bytedance.flow.butterfly.messaging.showToast
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.utils.DateTimeUtils
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.tux.input.TuxTextView
import com.facebook.drawee.view.SimpleDraweeView
import org.json.JSONObject

class NoticeGroupPhotoOfflineCell : PowerCell<NoticeTabGroupItem>() {
    override fun getLayoutId(): Int {
        return ProfileResources.Layout2.noticeGroupPhotoOfflineCell
    }

    override fun bindCell(cellData: NoticeTabGroupItem) {
        super.bindCell(cellData)
        
        // createTime is multiplied by 1000 before formatting, so 1700 becomes 1700000; with no
        // sub-notice or no time the formatter gets 0.
        itemView.findViewById<BFTextView>(ProfileResources.Id.noticeTime)?.text = 
            DateTimeUtils.formatRelativeTime((cellData.subNotice?.createTime ?: 0L) * 1000)

        // Without a notice message or group-photo-offline payload, binding stops here with only
        // the time set, and the views below are cleared of whatever an earlier bind left.
        val noticeMsg = cellData.subNotice?.noticeMsg ?: return clearNoticeViews()
        // Returning clearNoticeViews() compiles because both it and bindCell return Unit.
        val noticeItem = noticeMsg.groupPhotoOfflineNotice ?: return clearNoticeViews()

        itemView.findViewById<SimpleDraweeView>(ProfileResources.Id.triggerUserAvatar)?.setImageURI(noticeItem.triggerUser?.avatarUrl ?: "")
        itemView.findViewById<ImageView>(ProfileResources.Id.noticeTypeIcon)?.setImageResource(ProfileResources.Drawable2.groupPhotoOfflineIcon)
        itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.triggerUserName)?.text = noticeItem.triggerUser?.nickName ?: ""
        itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.triggerUserName)?.requestLayout()
        itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.noticeContent)?.text = noticeItem.content ?: ""

        // Sections this notice type does not use
        itemView.findViewById<LinearLayout>(ProfileResources.Id.extraLayout)?.gone()
        itemView.findViewById<LinearLayout>(ProfileResources.Id.extraDetailLayout)?.gone()
        itemView.findViewById<LinearLayout>(ProfileResources.Id.extraActionLayout)?.gone()
        // Unlike the sections hidden around it, the cover image is still filled from the payload.
        itemView.findViewById<SimpleDraweeView>(ProfileResources.Id.coverImage)?.setImageURI(noticeItem.coverUrl ?: "")
        itemView.findViewById<TuxTextView>(ProfileResources.Id.extraLabel)?.gone()

        // Tracking fields are read through getCellData() rather than the cellData parameter.
        val cellDataInDataMap = getCellData()?.subNotice
        val dataMap = HashMap<String, Any?>()
        dataMap["tab"] = cellData.tab
        // putAll runs after the tab entry, so a "tab" key from the mapper replaces cellData.tab.
        dataMap.putAll(NoticeDataMapper.toMap(cellDataInDataMap))

        itemView.findViewById<RelativeLayout>(ProfileResources.Id.contentContainer)?.setDebouncedClickListener {
            showToast(ResourceStrings.getString2(ProfileResources.ProfileStringIds.groupPhotoOfflineHint))
        }

        // Routes with the user id as a string, or "0" when it is unknown. Each click builds a
        // fresh JSONObject from dataMap, so the keys added here never reach dataMap or later
        // clicks.
        itemView.findViewById<FrameLayout>(ProfileResources.Id.avatarContainer)?.setDebouncedClickListener {
            UserHomePageSchemeModel(noticeItem.triggerUser?.userId?.toString() ?: "0").routeModel(itemView.context)
            val tracingMap = JSONObject(dataMap)
            tracingMap.put("profile_scene", "notice")
            // org.json removes the key when the value is null, so an unknown user logs no
            // target_user_id even though the route used "0".
            tracingMap.put("target_user_id", noticeItem.triggerUser?.userId)
            CommonEventTracker.trackWithContext("click_profile", tracingMap, context = itemView.context)
        }

        // Same navigation and tracking as the avatar tap.
        itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.triggerUserName)?.setDebouncedClickListener {
            UserHomePageSchemeModel(noticeItem.triggerUser?.userId?.toString() ?: "0").routeModel(itemView.context)
            val tracingMap = JSONObject(dataMap)
            tracingMap.put("profile_scene", "notice")
            tracingMap.put("target_user_id", noticeItem.triggerUser?.userId)
            CommonEventTracker.trackWithContext("click_profile", tracingMap, context = itemView.context)
        }

        itemView.requestLayout()
    }

    /**
     * Only touches the payload-driven views and their listeners; the time, type icon and hidden
     * sections keep their earlier state.
     */
    private fun clearNoticeViews() {
        itemView.findViewById<SimpleDraweeView>(ProfileResources.Id.triggerUserAvatar)?.setImageURI("")
        itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.triggerUserName)?.text = ""
        itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.noticeContent)?.text = ""
        itemView.findViewById<SimpleDraweeView>(ProfileResources.Id.coverImage)?.setImageURI("")
        listOf(ProfileResources.Id.contentContainer, ProfileResources.Id.avatarContainer, ProfileResources.Id.triggerUserName).forEach {
            itemView.findViewById<View>(it)?.setOnClickListener(null)
        }
    }
}
