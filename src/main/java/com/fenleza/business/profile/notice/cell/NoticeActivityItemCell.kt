/*
 * Binds one activity notice in a PowerCell list: relative time, the trigger user's avatar and
 * nickname, the content text and an optional cover image, while the footer, quote, action and
 * label views are hidden. Tapping the item container opens the notice's landing page scheme and
 * tracks click_notice_detail with the mapped notice data. Taps on the root and on the nickname are
 * taken by empty listeners.
 */
package com.fenleza.business.profile.notice.cell

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import butterfly.message.notice.notice_common.kotlin.ActivityNotice
import butterfly.message.notice.notice_common.kotlin.Notice
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.input.view.EmojiTuxTextView
import com.bytedance.flow.butterfly.route2.SchemeUtils
import com.bytedance.flow.butterfly.utils.DateTimeUtils
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.tux.input.TuxTextView
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.notice.NoticeDataMapper
import com.facebook.drawee.view.SimpleDraweeView
import org.json.JSONObject

class NoticeActivityItemCell : PowerCell<NoticeActivityItem>() {

    override fun getLayoutId(): Int {
        return ProfileResources.Layout2.notice_activity_item_cell
    }

    override fun bindCell(t: NoticeActivityItem) {
        super.bindCell(t)
        val subNotice: Notice? = t.subNotice
        itemView?.findViewById<BFTextView>(ProfileResources.Id.notice_time)?.text =
            DateTimeUtils.formatRelativeTime((subNotice?.createTime ?: 0L) * 1000)

        val activityNotice: ActivityNotice? = subNotice?.noticeMsg?.activityNotice

        itemView.findViewById<SimpleDraweeView>(ProfileResources.Id.notice_avatar)?.setImageURI(activityNotice?.triggerUser?.avatarUrl ?: "")

        // Cleared on every bind so a reused cell does not keep an icon from an earlier item.
        itemView.findViewById<ImageView>(ProfileResources.Id.notice_icon)?.setImageDrawable(null)

        itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.notice_nickname)?.setText((activityNotice?.triggerUser?.nickName ?: ""))
        itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.notice_nickname)?.requestLayout()
        itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.notice_content)?.setText((activityNotice?.content ?: ""))


        itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.notice_content)?.visible()

        // These sections are hidden unconditionally; an activity notice shows none of them.
        itemView.findViewById<LinearLayout>(ProfileResources.Id.notice_footer_layout)?.gone()
        itemView.findViewById<LinearLayout>(ProfileResources.Id.notice_quote_layout)?.gone()
        itemView.findViewById<LinearLayout>(ProfileResources.Id.notice_action_layout)?.gone()

        // 图片
        val imageBean = activityNotice?.coverUrl
        // The cover is shown only for a non-empty URL; hiding it otherwise keeps a reused cell
        // from showing an old image.
        if (imageBean.isNullOrEmpty()) {
            itemView.findViewById<SimpleDraweeView>(ProfileResources.Id.notice_cover)?.gone()
        } else {
            itemView.findViewById<SimpleDraweeView>(ProfileResources.Id.notice_cover)?.visible()
            itemView.findViewById<SimpleDraweeView>(ProfileResources.Id.notice_cover)
                ?.setImageURI(imageBean ?: "")
        }

        itemView.findViewById<TuxTextView>(ProfileResources.Id.notice_label)?.gone()

        // The listener takes landingPage from the activityNotice captured in this bind, but reads
        // the tracking data from getCellData() at click time.
        itemView.findViewById<RelativeLayout>(ProfileResources.Id.notice_item_container)?.setDebouncedClickListener {
            itemView.context.let {
                SchemeUtils.openScheme(it, activityNotice?.landingPage ?: "")
                CommonEventTracker.trackWithContext(
                    "click_notice_detail",
                    JSONObject(NoticeDataMapper.toMap(getCellData()?.subNotice)),
                    context = it
                )
            }
        }
        itemView.findViewById<FrameLayout>(ProfileResources.Id.notice_item_root)
            ?.setDebouncedClickListener {
                //item点击什么都不做 只是为了防止穿透
            }
        // Nickname taps are consumed too, so they don't reach the container's open-page listener.
        itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.notice_nickname)
            ?.setDebouncedClickListener { }
        // Relayout after the text and visibility changes so the row resizes to the new content.
        itemView.requestLayout()
    }
}
