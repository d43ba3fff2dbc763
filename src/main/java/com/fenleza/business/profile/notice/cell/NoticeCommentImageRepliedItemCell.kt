/*
 * Binds a notice about a reply with a picture into a notice row layout that other notice types
 * also use. bindCell reads the notice from subNotice.noticeMsg.commentImageRepliedNotice, fills
 * each view it finds, and hides the parts this notice type does not use. Views missing from the
 * layout are skipped through safe calls, and a missing notice leaves empty texts and images. The
 * artwork is opened through the shared NoticeCommonViewModel.
 */
package com.fenleza.business.profile.notice.cell

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.fenleza.business.profile.R
import com.fenleza.business.profile.notice.data.NoticeCommonViewModel
import com.fenleza.fly.roma.UserHomePageSchemeModel
import com.bytedance.ext_power_list.viewModel
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.input.view.EmojiTuxTextView
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.utils.DateTimeUtils
import com.bytedance.ies.powerlist.PowerCell
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster

/**
 * A comment replied with a picture (the notice list registers it; it stood nowhere): the replier,
 * the reply, its first picture, the time and the cover. The avatar opens the replier's page, the
 * row the artwork at the reply.
 */
class NoticeCommentImageRepliedItemCell : PowerCell<NoticeCommentImageRepliedItem>() {

    private val viewModel by viewModel<NoticeCommonViewModel>()

    override fun getLayoutId(): Int = R.layout.notice_artwork_image_commented_item

    override fun bindCell(t: NoticeCommentImageRepliedItem) {
        super.bindCell(t)
        // This is null when any link in the chain is null. Every later read handles that case with
        // an empty-string or false default.
        val notice = t.subNotice?.noticeMsg?.commentImageRepliedNotice
        itemView.findViewById<BFTextView>(R.id.notice_time)?.text =
            DateTimeUtils.formatRelativeTime((t.subNotice?.createTime ?: 0L) * 1000)
        itemView.findViewById<SimpleDraweeView>(R.id.notice_avatar)?.setImageURI(notice?.triggerUser?.avatarUrl ?: "")
        itemView.findViewById<ImageView>(R.id.notice_type_icon)?.setImageResource(R.drawable.ic_notice_comment_replied)
        itemView.findViewById<EmojiTuxTextView>(R.id.notice_user_name)?.text = notice?.triggerUser?.nickName ?: ""
        itemView.findViewById<EmojiTuxTextView>(R.id.notice_content)?.text = notice?.content ?: ""
        val image = notice?.imageList?.firstOrNull()
        itemView.findViewById<SimpleDraweeView>(R.id.notice_image_comment_content)?.setImageURI(image?.webUrl ?: "")
        // The picture box is shown only when the reply has at least one image, and only the first
        // image is displayed.
        itemView.findViewById<FrameLayout>(R.id.notice_image_comment_container)?.apply { if (image != null) visible() else gone() }
        // Because the layout is shared with other notice types, the artwork tag and the action row
        // are hidden for this one.
        itemView.findViewById<ImageView>(R.id.notice_image_artwork_tag)?.gone()
        itemView.findViewById<LinearLayout>(R.id.notice_comment_action_container)?.gone()
        val cover = itemView.findViewById<SimpleDraweeView>(R.id.notice_artwork_cover)
        // A deleted artwork shows a fixed placeholder instead of loading its cover URL.
        if (notice?.artworkDeleted == true) cover?.setImageResource(R.drawable.ic_artwork_deleted) else cover?.setImageURI(notice?.coverUrl ?: "")

        // The click listeners are set again on every bind, so a recycled row always acts on the
        // notice it currently shows.
        itemView.findViewById<SimpleDraweeView>(R.id.notice_avatar)?.setDebouncedClickListener {
            UserHomePageSchemeModel(notice?.triggerUser?.userId.toString()).routeModel(itemView.context)
        }
        itemView.findViewById<RelativeLayout>(R.id.notice_detail_container)?.setDebouncedClickListener {
            if (notice?.artworkDeleted == true) {
                TuxToaster.show(itemView.context.getString(R.string.notice_artwork_deleted))
            } else {
                // Passes the artwork id and both comment ids of the reply on to openArtwork. A
                // deleted artwork only gets the toast in the branch above.
                viewModel.openArtwork(notice?.artworkId, true, notice?.originCommentId, notice?.replyCommentId)
            }
        }
    }
}
