/*
 * Binds one topic-offline notice into a list cell, showing a relative time, the triggering user's
 * avatar and nickname, the notice text and an artwork cover. bindCell reads everything from
 * cellData.subNotice, hides the unused sections of the notice layout, and sets click handling. A
 * click on the artwork area either shows a toast or asks the view model to open the artwork, then
 * sends a tracking event. Clicks on the avatar and nickname are swallowed.
 */
package com.fenleza.business.profile.notice.cell

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.bytedance.ext_power_list.assemViewModel
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.input.view.EmojiTuxTextView
import com.bytedance.flow.butterfly.utils.DateTimeUtils
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.tux.input.TuxTextView
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.notice.NoticeDataMapper
import com.fenleza.business.profile.notice.data.NoticeCommonViewModel
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster
import org.json.JSONObject

/**
 * 话题作品下架
 */
class NoticeTopicOfflineItemCell : PowerCell<NoticeTopicOfflineItem>() {

    /**
     * Used only inside the artwork click handler, to open the artwork.
     */
    private val viewModel: NoticeCommonViewModel by assemViewModel()

    override fun getLayoutId(): Int {
        // This notice layout has sections this cell does not use, so bindCell hides them itself.
        return ProfileResources.Layout2.noticeItem
    }

    override fun bindCell(cellData: NoticeTopicOfflineItem) {
        super.bindCell(cellData)
        itemView?.apply {
            findViewById<BFTextView>(ProfileResources.Id.noticeTime)?.apply {
                // createTime is multiplied by 1000 before formatting, so 60 becomes 60000. A
                // missing time becomes 0.
                text = DateTimeUtils.formatRelativeTime((cellData.subNotice?.createTime ?: 0L) * 1000)
            }
            // If any link in this chain is null, the block below is skipped and only the time text
            // is set.
            val item = cellData.subNotice?.noticeMsg?.topicOfflineNotice
            item?.apply {
                findViewById<SimpleDraweeView>(ProfileResources.Id.userAvatar)?.apply {
                    // Falls back to an empty string when the user or the URL is missing.
                    setImageURI(item.triggerUser?.avatarUrl ?: "")
                }
                findViewById<ImageView>(ProfileResources.Id.avatarIcon)?.apply {
                    // Clears any icon left in the avatar badge.
                    setImageDrawable(null)
                }
                findViewById<EmojiTuxTextView>(ProfileResources.Id.userNickname)?.apply {
                    text = item.triggerUser?.nickName ?: ""
                }
                findViewById<EmojiTuxTextView>(ProfileResources.Id.userNickname)?.apply {
                    requestLayout()
                }
                findViewById<EmojiTuxTextView>(ProfileResources.Id.noticeContent)?.apply {
                    text = item.content ?: ""
                }
                findViewById<EmojiTuxTextView>(ProfileResources.Id.noticeContent)?.apply {
                    visible()
                }
                // The extra layouts and extra text are hidden, so this notice shows no extra info
                // or actions.
                findViewById<LinearLayout>(ProfileResources.Id.extraLayout)?.apply {
                    gone()
                }
                findViewById<LinearLayout>(ProfileResources.Id.extraInfoLayout)?.apply {
                    gone()
                }
                findViewById<LinearLayout>(ProfileResources.Id.extraActionLayout)?.apply {
                    gone()
                }

                // A null artworkDeleted counts as not deleted, so the cover URL is loaded.
                if (item.artworkDeleted != true) {
                    findViewById<SimpleDraweeView>(ProfileResources.Id.artworkCover)?.apply {
                        setImageURI(item.coverUrl ?: "")
                    }
                } else {
                    findViewById<SimpleDraweeView>(ProfileResources.Id.artworkCover)?.apply {
                        setImageResource(ProfileResources.Drawable2.artworkDeletedCover)
                    }
                }
                findViewById<TuxTextView>(ProfileResources.Id.extraText)?.apply {
                    gone()
                }
                findViewById<RelativeLayout>(ProfileResources.Id.artworkContainer)?.apply {
                    setDebouncedClickListener {
                        // Reads the captured item at click time. Deleted artwork only shows a
                        // toast and is not opened.
                        if (item.artworkDeleted == true) {
                            TuxToaster.LegacyToast.show(
                                itemView.context.getString(
                                    ProfileResources.ProfileStringIds.artworkDeletedToast
                                )
                            )
                        } else {
                            viewModel.openArtwork(item.artworkId, false)
                        }
                        // Fires in both branches. It maps the cell's current data from
                        // getCellData(), not the captured item.
                        CommonEventTracker.trackWithContext(
                            "click_notice_detail",
                            JSONObject(NoticeDataMapper.toMap(getCellData()?.subNotice)),
                            context = itemView.context
                        )
                    }
                }
                // Consume clicks without any action
                findViewById<FrameLayout>(ProfileResources.Id.avatarContainer)?.apply {
                    setDebouncedClickListener { }
                }
                findViewById<EmojiTuxTextView>(ProfileResources.Id.userNickname)?.apply {
                    setDebouncedClickListener { }
                }
                // Asks for a layout pass once every view above has been updated.
                requestLayout()
            }
        }
    }
}
