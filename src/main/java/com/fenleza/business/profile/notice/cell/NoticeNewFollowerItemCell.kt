/*
 * Binds one new-follower notice into a list row, filling its time, avatar, nickname and content.
 * It hides the containers this notice type does not use and turns the trailing button into a
 * follow toggle whose label and colour come from the isFollowing and isFollowed flags. The button
 * and the user-info area get debounced click listeners. These send a follow request, or open the
 * trigger user's home page, and log an event built from the bound notice's map plus scene fields.
 * The listeners read the notice captured at bind time, so their behaviour tracks the data of the
 * most recent bindCell call.
 */
package com.fenleza.business.profile.notice.cell

import android.graphics.Color
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.fenleza.business.profile.ProfileResources
import com.fenleza.business.profile.notice.NoticeDataMapper
import com.fenleza.fly.roma.UserHomePageSchemeModel
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.extensions.setScaleOnTouch
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.guix.dialog.DialogBuilder2
import com.bytedance.flow.butterfly.guix.dialog.action.BFDialogActionType
import com.bytedance.flow.butterfly.guix.dialog.action.withButtonGroup
import com.bytedance.flow.butterfly.input.view.EmojiTuxTextView
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.social.relation.FollowUserHelper
import com.bytedance.flow.butterfly.social.relation.FollowUserStatus
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.utils.DateTimeUtils
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.tux.input.TuxTextView
import com.facebook.drawee.view.SimpleDraweeView
import org.json.JSONObject

/**
 * Power-list cell for NoticeNewFollowerItem rows; the layout id returned below is the view that
 * itemView holds during bindCell.
 */
class NoticeNewFollowerItemCell : PowerCell<NoticeNewFollowerItem>() {
    override fun getLayoutId(): Int = ProfileResources.Layout2.notice_new_follower_item

    /**
     * Sets visibility and content explicitly on every bind instead of relying on layout defaults,
     * so each view's state is decided by the item passed in here.
     */
    override fun bindCell(t: NoticeNewFollowerItem) {
        super.bindCell(t)

        val noticeData = t.subNotice
        // createTime is multiplied by 1000 before formatting, so a value of 120 is passed as
        // 120000; a missing notice or time passes 0.
        itemView.findViewById<BFTextView>(ProfileResources.Id.notice_time)?.text =
            DateTimeUtils.formatRelativeTime(noticeData?.createTime?.times(1000) ?: 0)

        // Every later read goes through this nullable chain, so a notice without a
        // newFollowerNotice payload still binds, with empty texts and the plain follow label.
        val newFollowerNotice = t.subNotice?.noticeMsg?.newFollowerNotice

        itemView.findViewById<SimpleDraweeView>(ProfileResources.Id.avatar)
            ?.setImageURI(newFollowerNotice?.triggerUser?.avatarUrl ?: "")


        itemView.findViewById<ImageView>(ProfileResources.Id.notice_type_icon)
            ?.setImageResource(ProfileResources.Drawable2.ic_notice_new_follower)

        itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.nick_name)
            ?.setText(newFollowerNotice?.triggerUser?.nickName ?: "")
        // Asks for a new layout pass after the nickname text changes, since the name's width can
        // differ between bound items.
        itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.nick_name)
            ?.requestLayout()
        itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.notice_content)
            ?.text = newFollowerNotice?.content ?: ""
        itemView.findViewById<EmojiTuxTextView>(ProfileResources.Id.notice_content)?.visible()

        // These four containers belong to other row shapes; this notice shows only the avatar,
        // texts and the follow button.
        itemView.findViewById<LinearLayout>(ProfileResources.Id.info_container)?.gone()
        itemView.findViewById<LinearLayout>(ProfileResources.Id.action_container)?.gone()
        itemView.findViewById<LinearLayout>(ProfileResources.Id.detail_container)?.gone()
        itemView.findViewById<SimpleDraweeView>(ProfileResources.Id.cover_image)?.gone()

        itemView.findViewById<TuxTextView>(ProfileResources.Id.follow_button)
            ?.setScaleOnTouch()
        // After this, the trailing container's RelativeLayout params get CENTER_VERTICAL, so the
        // button sits in the vertical middle of the row; the cast is skipped if the params are of
        // another type.
        itemView.findViewById<TuxTextView>(ProfileResources.Id.follow_button)?.visible()

        (itemView.findViewById<FrameLayout>(ProfileResources.Id.trailing_container)?.layoutParams as? RelativeLayout.LayoutParams)?.addRule(
            RelativeLayout.CENTER_VERTICAL
        )

        // The two flags choose among four labels: following and followed gives mutual_following,
        // following only gives following, followed only gives follow_back, and neither gives
        // follow. The text colour differs depending on whether the user is already following.
        if (newFollowerNotice?.isFollowing == true) {
            itemView.findViewById<TuxTextView>(ProfileResources.Id.follow_button)?.setTextColor(
                Color.parseColor("#7A000000")
            )
            // A null isFollowed counts as false here, as it does in the other branch.
            if (newFollowerNotice.isFollowed == true) {
                itemView.findViewById<TuxTextView>(ProfileResources.Id.follow_button)?.text =
                    itemView.context.getText(
                        ProfileResources.ProfileStringIds.mutual_following
                    )
            } else {
                itemView.findViewById<TuxTextView>(ProfileResources.Id.follow_button)?.text =
                    itemView.context.getText(
                        ProfileResources.ProfileStringIds.following
                    )
            }
        } else {
            itemView.findViewById<TuxTextView>(ProfileResources.Id.follow_button)?.setTextColor(
                Color.parseColor("#000000")
            )
            if (newFollowerNotice?.isFollowed == true) {
                itemView.findViewById<TuxTextView>(ProfileResources.Id.follow_button)?.text =
                    itemView.context.getText(
                        ProfileResources.ProfileStringIds.follow_back
                    )
            } else {
                itemView.findViewById<TuxTextView>(ProfileResources.Id.follow_button)?.text =
                    itemView.context.getText(
                        ProfileResources.ProfileStringIds.follow
                    )
            }
        }

        // Applies a 12dp margin through the setMargins extension after the label is chosen.
        itemView.findViewById<TuxTextView>(ProfileResources.Id.follow_button)
            ?.setMargins(DimensionUtils.dpToPx(12))

        // A click toggles the relation by sending isFollow as the opposite of isFollowing. A
        // following user therefore sends false and a non-following user sends true. The captured
        // flags are not changed here, so the label and the next toggle direction update only when
        // the cell is bound again.
        itemView.findViewById<TuxTextView>(ProfileResources.Id.follow_button)?.setDebouncedClickListener {
            if (newFollowerNotice?.isBlocking == true) {
                // When the trigger user is blocked, a non-cancelable dialog must be confirmed
                // first; only the confirm button sends the follow request, while the event below
                // is logged in either case.
                DialogBuilder2(itemView.context)
                    .setTitleRes(ProfileResources.ProfileStringIds.blocking_follow_tip)
                    .setCancelable(false)
                    .withButtonGroup {
                        addButton(
                            ProfileResources.ProfileStringIds.cancel,
                            BFDialogActionType.SECONDARY
                        ) {
                            // Do nothing when clicking cancel
                        }
                        setForceVertical(false)
                        addButton(
                            ProfileResources.ProfileStringIds.confirm,
                            BFDialogActionType.PRIMARY
                        ) {
                            // Same request as the unblocked path below; a missing user id falls
                            // back to 0.
                            FollowUserHelper.doFollow(
                                FollowUserStatus(
                                    userId = newFollowerNotice?.triggerUser?.userId ?: 0,
                                    isFollow = !(newFollowerNotice?.isFollowing ?: false)
                                )
                            )
                        }
                    }
                    .build()
                    .show()
            } else {
                FollowUserHelper.doFollow(
                    FollowUserStatus(
                        userId = newFollowerNotice?.triggerUser?.userId ?: 0,
                        isFollow = !(newFollowerNotice?.isFollowing ?: false)
                    )
                )
            }

            // The base map comes from the currently bound item via getCellData(), and the scene and follow
            // fields are added on top of it.
            val jsonObject = JSONObject(NoticeDataMapper.toMap(getCellData()?.subNotice)).also {
                it.put("follow_scene", "notice")
                // action_type is 1 xor the following flag: a user who is not following logs 1, and
                // a user who is following logs 0.
                it.put(
                    "action_type",
                    (if (newFollowerNotice?.isFollowing == true) 1 else 0) xor 1
                )
                it.put(
                    "is_followed",
                    if (newFollowerNotice?.isFollowed == true) 1 else 0
                )
                it.put(
                    "action_type",
                    1 xor if (newFollowerNotice?.isFollowing == true) 1 else 0
                )
                // is_following and is_followed record the state from before this click, not the
                // state after the request.
                it.put("is_following", if (newFollowerNotice?.isFollowing == true) 1 else 0)
            }
            // The event carries the notice map and the added fields, tracked against the row's
            // context.
            CommonEventTracker.trackWithContext(
                "click_follow",
                jsonObject,
                context = itemView.context
            )
        }

        itemView.findViewById<RelativeLayout>(ProfileResources.Id.user_info_layout)
            ?.setDebouncedClickListener {
                // Navigates to the trigger user's home page, using the user id converted to a
                // string.
                UserHomePageSchemeModel(newFollowerNotice?.triggerUser?.userId.toString())
                    .routeModel(itemView.context)
                // apply makes the context the receiver, so "this" in the tracking call below is
                // the row's context.
                itemView.context.apply {
                    val jsonObject =
                        JSONObject(NoticeDataMapper.toMap(getCellData()?.subNotice)).also {
                            it.put(
                                "profile_scene",
                                "notice"
                            )
                        }
                    CommonEventTracker.trackWithContext(
                        "click_profile",
                        jsonObject,
                        context = this
                    )
                }
            }

        // Requests a final layout of the whole row after the margin, layout rule and visibility
        // changes made during this bind.
        itemView.requestLayout()
    }
}
