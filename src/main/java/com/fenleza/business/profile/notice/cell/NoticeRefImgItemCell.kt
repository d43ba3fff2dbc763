/*
 * Binds a reference-image notice row. It always sets the relative time. Everything else runs only
 * when the notice carries refImageNotice data: it fills the avatar, nickname, content and image
 * from that data, hides the like, translate, delete and type-icon views, and wires the artwork
 * area to open the landing page and log a click.
 */
package com.fenleza.business.profile.notice.cell

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.input.view.EmojiTuxTextView
import com.bytedance.flow.butterfly.route2.SchemeUtils
import com.bytedance.flow.butterfly.utils.DateTimeUtils
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.tux.input.TuxTextView
import com.fenleza.business.profile.R
import com.fenleza.business.profile.notice.NoticeDataMapper
import com.facebook.drawee.view.SimpleDraweeView
import org.json.JSONObject

/**
 * 参照图类型
 */
class NoticeRefImgItemCell : PowerCell<NoticeRefImgItem>() {
	override fun getLayoutId(): Int = R.layout.item_notice_ref_img

	override fun bindCell(item: NoticeRefImgItem) {
		super.bindCell(item)

		itemView?.findViewById<BFTextView>(R.id.notice_time)?.apply {
			// createTime is multiplied by 1000 before formatting, so 1,600 becomes 1,600,000, and
			// a missing notice formats 0.
			text = DateTimeUtils.formatRelativeTime((item.subNotice?.createTime
			                                         ?: 0L) * 1000)
		}


		// With no refImageNotice, only the time above is updated for this bind.
		item.subNotice?.noticeMsg?.refImageNotice?.let { refImageNotice ->
			itemView.findViewById<SimpleDraweeView>(R.id.notice_avatar)
				?.setImageURI(refImageNotice.triggerUser?.avatarUrl ?: "")
			// The badge is cleared outright because this notice type supplies no badge.
			itemView.findViewById<ImageView>(R.id.notice_badge)?.setImageDrawable(null)

			itemView.findViewById<EmojiTuxTextView>(R.id.notice_nickname)?.apply {
				text = refImageNotice.triggerUser?.nickName ?: ""
			}
			// Layout is requested again after the nickname text changes its width.
			itemView.findViewById<EmojiTuxTextView>(R.id.notice_nickname)?.requestLayout()

			itemView.findViewById<EmojiTuxTextView>(R.id.notice_content)?.apply {
				text = refImageNotice.content ?: ""
			}

			itemView.findViewById<LinearLayout>(R.id.notice_like_layout)?.gone()

			itemView.findViewById<LinearLayout>(R.id.notice_translate_layout)?.gone()
			itemView.findViewById<LinearLayout>(R.id.notice_delete_layout)?.gone()

			itemView.findViewById<SimpleDraweeView>(R.id.notice_ref_image)
				?.setImageURI(refImageNotice.refImageUrl ?: "")
			itemView.findViewById<TuxTextView>(R.id.notice_type_icon)?.gone()

			itemView.findViewById<RelativeLayout>(R.id.notice_artwork_layout)?.setDebouncedClickListener {
				// The scheme opens only when the cell has a context, but the click is tracked either way.
				itemView.context?.let {
					SchemeUtils.openScheme(it, refImageNotice.landingPage ?: "")
				}
				// The event data is read from getCellData() at click time rather than from the
				// captured item, and a null notice is passed to the mapper unchanged.
				CommonEventTracker.trackWithContext(
					"click_feedback_artwork",
					JSONObject(NoticeDataMapper.toMap(getCellData()?.subNotice)),
					context = itemView.context
				)
			}
			// The avatar and nickname get listeners that do nothing when tapped.
			itemView.findViewById<FrameLayout>(R.id.notice_avatar_layout)
				?.setDebouncedClickListener { }
			itemView.findViewById<EmojiTuxTextView>(R.id.notice_nickname)
				?.setDebouncedClickListener { }
			// Requests a layout pass for the whole row after all child views have changed.
			itemView.requestLayout()
		}
	}
}
