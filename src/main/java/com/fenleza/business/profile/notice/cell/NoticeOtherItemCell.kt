/*
 * Binds a generic notice into the shared notice item layout, filling every field from fixed
 * resources except the time, which comes from the item. It clears or hides the parts other notice
 * kinds use and makes only the container react to taps. A tap may start an update check and always
 * records a click_notice_detail event built from the notice currently bound. Each bind sets every
 * view's state itself, because any view left untouched keeps whatever an earlier bind of this
 * itemView gave it.
 */
package com.fenleza.business.profile.notice.cell

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.notice.toMap
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.input.view.EmojiTuxTextView
import com.bytedance.flow.butterfly.service.IUpdate
import com.bytedance.flow.butterfly.utils.DateTimeUtils
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.facebook.drawee.view.SimpleDraweeView
import org.json.JSONObject

class NoticeOtherItemCell : PowerCell<NoticeOtherItem>() {
    override fun getLayoutId() = ProfileResources.Layout2.noticeItem

    override fun bindCell(t: NoticeOtherItem) {
        super.bindCell(t)

        // createTime is multiplied by 1000 before formatting, so 1,700,000,000 becomes
        // 1,700,000,000,000. A null subNotice or createTime falls back to 0, which gives 0 after
        // the multiply.
        itemView?.findViewById<BFTextView?>(ProfileResources.Id.noticeTime)?.text =
            DateTimeUtils.formatRelativeTime((t.subNotice?.createTime ?: 0L) * 1000)

        // avatar
        itemView.findViewById<SimpleDraweeView?>(ProfileResources.Id.avatar)?.setImageResource(ProfileResources.Drawable2.otherNoticeAvatar)
        // The extra icon is cleared so an icon drawn by an earlier bind does not carry over to
        // this item.
        itemView.findViewById<ImageView?>(ProfileResources.Id.extraIcon)?.setImageDrawable(null)
        itemView.findViewById<EmojiTuxTextView?>(ProfileResources.Id.nickname)
            ?.text = itemView.context.getString(ProfileResources.ProfileStringIds.otherNoticeTitle)
        // The nickname is re-laid out after its text changes, because the new title may differ in
        // length from the previous one.
        itemView.findViewById<EmojiTuxTextView?>(ProfileResources.Id.nickname)?.requestLayout()

        itemView.findViewById<EmojiTuxTextView?>(ProfileResources.Id.noticeContent)
            ?.text = itemView.context.getString(ProfileResources.ProfileStringIds.otherNoticeContent)
        itemView.findViewById<EmojiTuxTextView?>(ProfileResources.Id.noticeContent)?.visible()

        // These three sections are only hidden here, so a generic notice never shows hidden info,
        // an appeal button or hidden actions.
        itemView.findViewById<LinearLayout?>(ProfileResources.Id.hiddenInfoLayout)?.gone()
        itemView.findViewById<LinearLayout?>(ProfileResources.Id.appealLayout)?.gone()
        itemView.findViewById<LinearLayout?>(ProfileResources.Id.hiddenActionLayout)?.gone()

        itemView.findViewById<FrameLayout?>(ProfileResources.Id.actionContainer)?.gone()
        itemView.findViewById<RelativeLayout?>(ProfileResources.Id.noticeContainer)?.setDebouncedClickListener {
            // update check runs unless the app is known to be the overseas build
            if (ServiceLocator.getService(AppInfoService::class)?.isOversea != true) {
                ServiceLocator.getService(IUpdate::class)?.checkUpdate()
            }
            // The item is read through getCellData() at click time, so the event carries whatever item
            // is bound when the tap happens.
            CommonEventTracker.trackWithContext("click_notice_detail", JSONObject(toMap(getCellData()?.subNotice)), context = itemView.context)
        }

        // One layout pass on the whole row follows all the text and visibility changes above.
        itemView.requestLayout()
    }
}
