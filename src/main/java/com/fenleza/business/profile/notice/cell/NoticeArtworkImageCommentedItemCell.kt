/*
 * Binds one notification row about a comment or reply on an artwork: relative time, the trigger
 * user's avatar and name, the comment text, like state, artwork cover and an optional attached
 * image. bindCell reads everything from the item's subNotice, then installs click listeners for
 * profile, reply, like and detail. Each listener captures the notice from this binding, while the
 * tracking payloads call getCellData() when the click happens. A deleted comment or a deleted
 * artwork changes both what is drawn and what the clicks do.
 */
package com.fenleza.business.profile.notice.cell

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import butterfly.message.notice.notice_common.kotlin.ContentType
import com.fenleza.business.profile.R
import com.fenleza.business.profile.notice.NoticeDataMapper
import com.fenleza.business.profile.notice.NoticeInputAbility
import com.fenleza.business.profile.notice.data.NoticeCommonViewModel
import com.fenleza.fly.roma.UserHomePageSchemeModel
import com.bytedance.assem.provider.getAbility
import com.bytedance.ext_power_list.viewModel
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.social.interactive.CommentLikeHelper
import com.bytedance.flow.butterfly.social.interactive.CommentLikeStatus
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.extensions.setViewSize
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.framework.base.page.BaseActivity
import com.bytedance.flow.butterfly.input.emoji.EmojiTextHelper
import com.bytedance.flow.butterfly.input.view.EmojiTuxTextView
import com.bytedance.flow.butterfly.report.getPageName
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.utils.DateTimeUtils
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.provider.findProviderScope
import com.bytedance.tux.input.TuxTextView
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster
import kotlin.math.max
import kotlin.math.min
import org.json.JSONObject

/**
 * 作品评论/回复 通知Cell
 */
class NoticeArtworkImageCommentedItemCell : PowerCell<NoticeArtworkImageCommentedItem>() {

    override fun getLayoutId(): Int = R.layout.notice_artwork_image_commented_item

    /**
     * Used in this cell only by the detail-container click, to open the artwork.
     */
    private val viewModel by viewModel<NoticeCommonViewModel>()

    override fun bindCell(t: NoticeArtworkImageCommentedItem) {
        super.bindCell(t)
        itemView?.findViewById<BFTextView>(R.id.notice_time)?.apply {
            // createTime is multiplied by 1000, so it is taken as seconds and passed on as
            // milliseconds. A null subNotice or createTime passes 0. The time is set before the
            // early return below, so it is filled in even when the notice body is missing.
            text = DateTimeUtils.formatRelativeTime((t.subNotice?.createTime ?: 0L) * 1000)
        }

        // Without an artworkImageCommentedNotice the bind stops here. All views after this point
        // keep whatever they held before, including listeners set on a recycled row.
        val notice = t.subNotice?.noticeMsg?.artworkImageCommentedNotice ?: return
        itemView.findViewById<SimpleDraweeView>(R.id.notice_avatar)
            ?.setImageURI(notice.triggerUser?.avatarUrl ?: "")

        itemView.findViewById<ImageView>(R.id.notice_type_icon)
            ?.setImageResource(R.drawable.ic_notice_comment)

        itemView.findViewById<EmojiTuxTextView>(R.id.notice_user_name)?.apply {
            text = notice.triggerUser?.nickName ?: ""
        }
        // Asks for a new layout because the name text width can change between bindings.
        itemView.findViewById<EmojiTuxTextView>(R.id.notice_user_name)?.requestLayout()

        itemView.findViewById<EmojiTuxTextView>(R.id.notice_content)?.visible()
        // For a deleted comment, the row shows content, the separator and the "comment available"
        // string instead of the comment text, and hides the action container.
        if (notice.commentDeleted == true) {
            val deletedText = itemView.context.getString(R.string.notice_center_comment_available)
            val ss = SpannableStringBuilder(
                notice.content +
                        itemView.context.getString(R.string.notice_comment_separator) +
                        deletedText
            )
            // Colors only the appended deleted text. The span starts at ss.length minus
            // deletedText.length. For example, content "ab", a one-char separator and a five-char
            // deletedText give length 8, so chars 3 to 8 are colored.
            ss.setSpan(
                ForegroundColorSpan(Color.parseColor("#7A000000")),
                ss.length - deletedText.length,
                ss.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            itemView.findViewById<EmojiTuxTextView>(R.id.notice_content)?.text = ss
            itemView.findViewById<LinearLayout>(R.id.notice_extra_container)?.gone()
            itemView.findViewById<EmojiTuxTextView>(R.id.notice_content)?.visible()
            itemView.findViewById<LinearLayout>(R.id.notice_comment_action_container)?.gone()
        } else {
            // A live comment shows content, the separator and commentContent, and makes the reply
            // and like actions visible.
            itemView.findViewById<EmojiTuxTextView>(R.id.notice_content)?.text = notice.content +
                    itemView.context.getString(R.string.notice_comment_separator) +
                    notice.commentContent
            itemView.findViewById<LinearLayout>(R.id.notice_extra_container)?.gone()
            itemView.findViewById<EmojiTuxTextView>(R.id.notice_content)?.visible()
            itemView.findViewById<LinearLayout>(R.id.notice_comment_action_container)?.visible()
        }

        // This row type never uses the extra action container, so it is hidden on every bind.
        itemView.findViewById<LinearLayout>(R.id.notice_action_extra_container)?.gone()

        // The liked icon needs commentDeleted to be anything but true. A null commentDeleted
        // therefore counts as not deleted, as in the other checks.
        if (notice.likeThisComment == true && notice.commentDeleted != true) {
            itemView.findViewById<ImageView>(R.id.notice_like_icon)?.setImageResource(R.drawable.ic_comment_liked)
        } else {
            itemView.findViewById<ImageView>(R.id.notice_like_icon)?.setImageResource(R.drawable.ic_comment_like)
        }

        // A deleted artwork gets a fixed placeholder drawable. Otherwise coverUrl loads, with an
        // empty string when it is null.
        if (notice.artworkDeleted == true) {
            itemView.findViewById<SimpleDraweeView>(R.id.notice_artwork_cover)
                ?.setImageResource(R.drawable.ic_artwork_deleted)
        } else {
            itemView.findViewById<SimpleDraweeView>(R.id.notice_artwork_cover)
                ?.setImageURI(notice.coverUrl ?: "")
        }

        // The extra text line is also unused by this row type and is always hidden.
        itemView.findViewById<TuxTextView>(R.id.notice_extra_text)?.gone()

        // The avatar and nickname clicks do the same thing. They route to the trigger user's home
        // page, then track click_profile with the subNotice map plus profile_scene "notice".
        itemView.findViewById<SimpleDraweeView>(R.id.notice_avatar)
            ?.setDebouncedClickListener {
                val scheme = UserHomePageSchemeModel(notice.triggerUser?.userId.toString())
                scheme.routeModel(itemView.context)
                CommonEventTracker.trackWithContext(
                    "click_profile",
                    JSONObject(NoticeDataMapper.toMap(getCellData()?.subNotice)).apply {
                        put("profile_scene", "notice")
                    },
                    context = itemView.context
                )
            }

        itemView.findViewById<EmojiTuxTextView>(R.id.notice_user_name)
            ?.setDebouncedClickListener {
                val scheme = UserHomePageSchemeModel(notice.triggerUser?.userId.toString())
                scheme.routeModel(itemView.context)
                CommonEventTracker.trackWithContext(
                    "click_profile",
                    JSONObject(NoticeDataMapper.toMap(getCellData()?.subNotice)).apply {
                        put("profile_scene", "notice")
                    },
                    context = itemView.context
                )
            }

        // The 12dp margin is applied on every bind, before the listener for this button is chosen.
        itemView.findViewById<LinearLayout>(R.id.notice_reply_button)
            ?.setMargins(DimensionUtils.dpToPx(12))

        itemView.findViewById<LinearLayout>(R.id.notice_reply_button)?.apply {
            // A deleted comment gets an empty listener. This replaces any reply listener left from
            // an earlier binding of a recycled row, so stale clicks do nothing.
            if (notice.commentDeleted == true) {
                setDebouncedClickListener { }
            } else {
                setDebouncedClickListener {
                    // A deleted artwork only shows a toast, and no input is opened.
                    if (notice.artworkDeleted == true) {
                        TuxToaster.LegacyToast.show(itemView.context.getString(R.string.notice_artwork_deleted))
                    } else {
                        val ability = itemView.findProviderScope().getAbility(
                            NoticeInputAbility::class.java,
                            null
                        )
                        // Nothing happens when no NoticeInputAbility is found in the provider
                        // scope. The tracking callback goes to showInput, which decides when
                        // it runs.
                        ability?.showInput(
                            notice.artworkId,
                            notice.commentId,
                            nickname = notice.triggerUser?.nickName
                        ) {
                            // Reply tracking sends the artwork and comment ids, the sender uid and
                            // user type from the current cell data, the first image's webUri
                            // (empty if none), and the comment length and emoji count. Both of
                            // those are 0-based counts of commentContent.
                            CommonEventTracker.trackWithContext(
                                "reply_artwork_comment",
                                JSONObject(NoticeDataMapper.toMap(getCellData()?.subNotice)).apply {
                                    put("rel_artwork_id", notice.artworkId)
                                    put("comment_id", notice.commentId)
                                    put(
                                        "comment_author_uid",
                                        NoticeDataMapper.getSenderUid(getCellData()?.subNotice)
                                    )
                                    put(
                                        "user_type",
                                        NoticeDataMapper.getSenderUserType(getCellData()?.subNotice)
                                    )
                                    put("image_uri", notice.imageList?.firstOrNull()?.webUri ?: "")
                                    put("comment_size", notice.commentContent?.length ?: 0)
                                    put("emoji_cnt", EmojiTextHelper.countEmojis(notice.commentContent))
                                },
                                context = itemView.context
                            )
                        }
                    }
                }
            }
        }

        itemView.findViewById<LinearLayout>(R.id.notice_like_button)
            ?.setMargins(DimensionUtils.dpToPx(12))

        itemView.findViewById<LinearLayout>(R.id.notice_like_button)?.apply {
            // As with reply, the empty listener overwrites the like listener that a recycled row
            // may still hold.
            if (notice.commentDeleted == true) {
                setDebouncedClickListener { }
            } else {
                setDebouncedClickListener {
                    // Tracking runs before the artwork-deleted check, so
                    // click_artwork_comment_like is recorded even when only a toast follows.
                    CommonEventTracker.trackWithContext(
                        "click_artwork_comment_like",
                        JSONObject(NoticeDataMapper.toMap(getCellData()?.subNotice)).apply {
                            put(
                                "rel_artwork_id",
                                notice.artworkId
                            )
                            put(
                                "comment_id",
                                notice.commentId
                            )
                            put(
                                "comment_author_uid",
                                NoticeDataMapper.getSenderUid(getCellData()?.subNotice)
                            )
                            put(
                                "user_type",
                                NoticeDataMapper.getSenderUserType(getCellData()?.subNotice)
                            )
                            put(
                                "image_uri",
                                notice.imageList?.firstOrNull()?.webUri ?: ""
                            )
                            put(
                                "comment_size",
                                notice.commentContent?.length ?: 0
                            )
                            put(
                                "emoji_cnt",
                                EmojiTextHelper
                                    .countEmojis(notice.commentContent)
                            )
                            // action_type is 0 when the comment is already liked and 1 otherwise.
                            // So likeThisComment true gives 0, and false or null gives 1.
                            put(
                                "action_type",
                                if (notice.likeThisComment == true) 0 else 1
                            )
                        },
                        context = itemView.context
                    )
                    if (notice.artworkDeleted == true) {
                        TuxToaster.LegacyToast.show(itemView.context.getString(R.string.notice_artwork_deleted))
                    } else {
                        // The like status is built from the state captured at bind time, with null
                        // treated as false. The page name is null unless the top activity is a
                        // BaseActivity. The like icon is not changed by this click.
                        CommentLikeHelper.doLike(
                            CommentLikeStatus(
                                artworkId = notice.artworkId,
                                commentId = notice.commentId,
                                like = notice.likeThisComment ?: false,
                                mobPageName = (ActivityStack.getTopActivity() as? BaseActivity)?.getPageName()
                            )
                        )
                    }
                }
            }
        }

        // Tracking click_notice_detail runs after either branch, so a deleted artwork still
        // records the click along with the toast.
        itemView.findViewById<RelativeLayout>(R.id.notice_detail_container)?.setDebouncedClickListener {
            if (notice.artworkDeleted == true) {
                TuxToaster.LegacyToast.show(itemView.context.getString(R.string.notice_artwork_deleted))
            } else {
                // commentLevel 1 passes commentId as the third argument and level 2 as the fourth.
                // Any other level passes null for both.
                viewModel.openArtwork(
                    notice.artworkId,
                    true,
                    if (notice.commentLevel == 1) notice.commentId else null,
                    if (notice.commentLevel == 2) notice.commentId else null
                )
            }

            CommonEventTracker.trackWithContext(
                "click_notice_detail",
                JSONObject(
                    NoticeDataMapper.toMap(getCellData()?.subNotice)
                ),
                context = itemView.context
            )
        }

        // Sizes the attached image inside a 50x56 dp box. The box is kept as is when height is 0,
        // which also avoids the division.
        val image = notice.imageList?.firstOrNull()
        if (image != null) {
            val w = image.width
            val h = image.height
            var width = DimensionUtils.dpToPx(50)
            var height = DimensionUtils.dpToPx(56)
            if (h != 0) {
                // width/height is clamped to the range 0.75 to 1.0. For example, 800x400 gives
                // 2.0, which is clamped to 1.0. Likewise 300x400 gives 0.75, and 450x500 gives
                // 0.9.
                val ratio = min(
                    1.0f, max(0.75f, w.toFloat() / h)
                )
                // After clamping, this branch is taken only at exactly 1.0, where height becomes
                // width, a 50dp square. Below 1.0, width shrinks from the 56dp height. For
                // example, 0.75 gives 42dp and 0.9 gives about 50.4dp.
                if (ratio >= 1.0f) {
                    height = (width / ratio).toInt()
                } else {
                    width = (height * ratio).toInt()
                }
            }
            itemView.findViewById<SimpleDraweeView>(R.id.notice_image_comment_content)?.setViewSize(width, height)
            itemView.findViewById<SimpleDraweeView>(R.id.notice_image_comment_content)?.setImageURI(image.webUrl)

            // The artwork tag is shown only for ContentType.Artwork. It is hidden otherwise, so a
            // recycled row does not keep a tag from an earlier binding.
            if (notice.contentType == ContentType.Artwork) {
                itemView.findViewById<ImageView>(R.id.notice_image_artwork_tag)?.visible()
            } else {
                itemView.findViewById<ImageView>(R.id.notice_image_artwork_tag)?.gone()
            }
            itemView.findViewById<FrameLayout>(R.id.notice_image_comment_container)?.visible()
        } else {
            // With no images, the whole image container is hidden.
            itemView.findViewById<FrameLayout>(R.id.notice_image_comment_container)?.gone()
        }

        // Lays out the row again after the visibility and size changes made above.
        itemView.requestLayout()
    }
}
