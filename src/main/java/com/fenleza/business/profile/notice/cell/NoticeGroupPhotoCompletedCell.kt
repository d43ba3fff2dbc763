/*
 * Binds a notice-list row announcing a finished group photo: the time, the trigger user's avatar
 * and nickname, the message text and the cover image, with the extra rows hidden. bindCell reads
 * everything from the item's subNotice. When the group-photo payload is absent, it falls back to
 * clearNoticeViews after setting only the time. The detail area opens record history for the
 * creation work and logs click_notice_detail. The avatar and the nickname both log click_profile
 * and route to the trigger user's home page, and every tracking payload merges
 * NoticeDataMapper.toMap of the current cell data.
 */
package com.fenleza.business.profile.notice.cell

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.notice.NoticeDataMapper
import com.fenleza.fly.roma.RecordHistoryPageSchemeModel
import com.fenleza.fly.roma.UserHomePageSchemeModel
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.creation.utils.RecordHistoryNavigator
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.input.view.EmojiTuxTextView
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.utils.DateTimeUtils
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.tux.input.TuxTextView
import com.facebook.drawee.view.SimpleDraweeView
import org.json.JSONObject

/**
 * 通知页合照生成完成Cell
 */
class NoticeGroupPhotoCompletedCell : PowerCell<NoticeTabItem>() {

    override fun getLayoutId(): Int {
        return ProfileResources.Layout2.notice_group_photo_completed_cell
    }

    override fun bindCell(item: NoticeTabItem) {
        super.bindCell(item)

        // createTime is multiplied by 1000 before formatting, so 60 is passed as 60000. A null
        // item, subNotice or createTime falls back to 0, which still produces a formatted time.
        itemView?.findViewById<BFTextView>(ProfileResources.Id.notice_time)
            ?.text = DateTimeUtils.formatRelativeTime((item?.subNotice?.createTime ?: 0L) * 1000)

        // Without a group-photo payload, only the timestamp is bound and the views below are
        // cleared of whatever an earlier bind left.
        val data = item?.subNotice?.noticeMsg?.groupPhotoCompletedNotice ?: return clearNoticeViews()

        itemView.findViewById<SimpleDraweeView>(ProfileResources.Id.notice_avatar)
            ?.setImageURI(data.triggerUser?.avatarUrl.orEmpty())
        itemView.findViewById<ImageView>(ProfileResources.Id.notice_type_icon)
            ?.setImageResource(ProfileResources.Drawable2.ic_notice_group_photo)
        itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.notice_nickname)
            ?.text = data.triggerUser?.nickName.orEmpty()
        // The nickname view is asked to re-measure after its text changes, since a longer or
        // shorter name changes its width.
        itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.notice_nickname)
            ?.requestLayout()
        itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.notice_content)
            ?.text = data.content.orEmpty()

        // The extra row, panel and bar, plus the label below, are hidden on every bind. This
        // notice type never shows them, and a recycled row may carry them visible from another
        // bind.
        itemView.findViewById<LinearLayout>(ProfileResources.Id.notice_extra_row)
            ?.gone()
        itemView.findViewById<LinearLayout>(ProfileResources.Id.notice_extra_panel)
            ?.gone()
        itemView.findViewById<LinearLayout>(ProfileResources.Id.notice_extra_bar)
            ?.gone()

        itemView.findViewById<SimpleDraweeView>(ProfileResources.Id.notice_cover)
            ?.setImageURI(data.coverUrl.orEmpty())

        itemView.findViewById<TuxTextView>(ProfileResources.Id.notice_extra_label)
            ?.gone()

        // The lambda captures this bind's payload, so the work id it navigates with belongs to the
        // item bound at that moment.
        itemView.findViewById<RelativeLayout>(ProfileResources.Id.notice_detail_container)
            ?.setDebouncedClickListener {
                RecordHistoryNavigator.openRecordHistory(
                    RecordHistoryPageSchemeModel(data.creationWorkId),
                    itemView.context
                )
                // Missing work, record or image ids are logged as 0. putAll runs after these
                // entries, so a key from NoticeDataMapper.toMap with the same name replaces the
                // value set here.
                CommonEventTracker.trackWithContext(
                    "click_notice_detail",
                    JSONObject(
                        hashMapOf<String, Any?>(
                            "tab" to item.tab,
                            "work_id" to (item.subNotice?.noticeMsg?.groupPhotoCompletedNotice?.creationWorkId
                                ?: 0L),
                            "record_id" to (item.subNotice?.noticeMsg?.groupPhotoCompletedNotice?.creationRecordId
                                ?: 0L),
                            "image_id" to (item.subNotice?.noticeMsg?.groupPhotoCompletedNotice?.creationCoverImageId
                                ?: 0L)
                        ).also {
                            it.putAll(NoticeDataMapper.toMap(getCellData()?.subNotice))
                        }
                    ),
                    context = itemView.context
                )
            }

        itemView.findViewById<FrameLayout>(ProfileResources.Id.notice_avatar_container)
            ?.setDebouncedClickListener {
                // profile_scene and target_user_id are put on the JSONObject after the mapper
                // entries, so they override any same-named key. If userId is null, JSONObject.put
                // with a null value drops target_user_id instead of writing it.
                CommonEventTracker.trackWithContext(
                    "click_profile",
                    JSONObject(
                        hashMapOf<String, Any?>(
                            "tab" to item.tab
                        ).also {
                            it.putAll(NoticeDataMapper.toMap(getCellData()?.subNotice))
                        }).apply {
                        put("profile_scene", "notice")
                        put("target_user_id", data.triggerUser?.userId)
                    },
                    context = itemView.context
                )
                // A missing user id routes with the string "0".
                UserHomePageSchemeModel((data.triggerUser?.userId ?: 0).toString()).routeModel(
                    itemView.context
                )
            }

        // Tapping the nickname does exactly what tapping the avatar container does: it logs
        // click_profile and opens the same home page.
        itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.notice_nickname)
            ?.setDebouncedClickListener {
                CommonEventTracker.trackWithContext(
                    "click_profile",
                    JSONObject(
                        hashMapOf<String, Any?>(
                            "tab" to item.tab
                        ).also {
                            it.putAll(NoticeDataMapper.toMap(getCellData()?.subNotice))
                        }).apply {
                        put("profile_scene", "notice")
                        put("target_user_id", data.triggerUser?.userId)
                    },
                    context = itemView.context
                )
                UserHomePageSchemeModel((data.triggerUser?.userId ?: 0).toString()).routeModel(
                    itemView.context
                )
            }

        // The whole row is re-measured once all text and images are set.
        itemView.requestLayout()
    }

    /**
     * Empties the avatar, nickname, content and cover, then detaches the three click listeners.
     * The lambdas set in bindCell hold a previous payload, and a row without one would otherwise
     * still open that old work or profile.
     */
    private fun clearNoticeViews() {
        itemView.findViewById<SimpleDraweeView>(ProfileResources.Id.notice_avatar)?.setImageURI("")
        itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.notice_nickname)?.text = ""
        itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.notice_content)?.text = ""
        itemView.findViewById<SimpleDraweeView>(ProfileResources.Id.notice_cover)?.setImageURI("")
        listOf(ProfileResources.Id.notice_detail_container, ProfileResources.Id.notice_avatar_container, ProfileResources.Id.notice_nickname).forEach {
            itemView.findViewById<View>(it)?.setOnClickListener(null)
        }
    }
}
