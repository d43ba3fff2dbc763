/*
 * Binds one user row in a search result list: it shows the avatar, name and a work/fan count line,
 * and it opens the user's home page on a row tap. bindCell fills the views, then sets the follow
 * button's label and color from the user's relation flags, then attaches the button's click
 * handler. That handler checks login first, then account state, then relation state, and ends in
 * followUser. followUser records the follow event before it sends a FollowUserStatus request
 * through FollowUserHelper. Each click reads the relation flags from the bound item at click time,
 * not from the label shown.
 */
package com.fenleza.business.home.search.result.assem.cell

import android.graphics.Color
import android.text.TextUtils
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.guix.dialog.DialogBuilder2
import com.bytedance.flow.butterfly.guix.dialog.action.BFDialogActionType
import com.bytedance.flow.butterfly.guix.dialog.action.buttonGroup
import com.bytedance.flow.butterfly.imageviewer.loadSmallImage
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.service.IHomeService
import com.bytedance.flow.butterfly.social.relation.FollowUserHelper
import com.bytedance.flow.butterfly.social.relation.FollowUserStatus
import com.bytedance.flow.butterfly.utils.isBlocking
import com.bytedance.flow.butterfly.utils.isFollowed
import com.bytedance.flow.butterfly.utils.isFollowing
import com.bytedance.flow.butterfly.utils.isMutual
import com.bytedance.flow.butterfly.utils.toShortDisplayStr
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.tux.toast.ToastBuilder2
import com.bytedance.ies.powerlist.PowerList
import com.bytedance.tux.input.TuxTextView
import com.fenleza.business.home.R
import com.fenleza.business.home.search.result.tracker.SearchResultTracker
import com.fenleza.middleware.account.AccountManager
import com.fenleza.fly.roma.UserHomePageSchemeModel
import com.facebook.drawee.view.SimpleDraweeView
import org.json.JSONObject

/**
 * Each row is bound to one SearchUserResultItem. All view lookups use findViewById with safe
 * calls, so a missing view is skipped rather than throwing.
 */
class SearchUserResultItemCell : PowerCell<SearchUserResultItem>() {

    override fun getLayoutId(): Int = R.layout.item_search_user_result

    override fun bindCell(b: SearchUserResultItem) {
        super.bindCell(b)
        itemView.setDebouncedClickListener {
            // The position is the item's index in the parent PowerList's items. It falls back to 0
            // when the parent is not a PowerList or has no items, and it is -1 if the item is not
            // in that list.
            SearchResultTracker.trackProfileClick(
                context = it.context,
                userResult = b.userResult,
                pos = (itemView.parent as? PowerList)?.state?.items?.indexOf(b) ?: 0,
                extra = JSONObject().put("gender_status", b.userResult?.user?.gender)
                    .put("profile_scene", "search_user_result"),
            )
            // A null user id routes with an empty string rather than skipping navigation.
            UserHomePageSchemeModel(b.userResult?.user?.userId?.toString() ?: "").routeModel(
                itemView.context,
            )
        }
        itemView.findViewById<SimpleDraweeView?>(R.id.iv_avatar)?.loadSmallImage(
            b.userResult?.user?.avatar,
        )
        // The name is cut with an ellipsis at 160dp, so a long name cannot push into the follow
        // button's space.
        itemView.findViewById<TuxTextView>(R.id.tv_name)?.text =
            b.userResult?.user?.screenName
        itemView.findViewById<TuxTextView?>(R.id.tv_name)?.ellipsize =
            TextUtils.TruncateAt.END
        itemView.findViewById<TuxTextView?>(R.id.tv_name)?.maxWidth =
            DimensionUtils.dpToPx(160)
        // Description and label are set before the listener is attached. The listener captures b,
        // so later clicks act on this item's fields.
        updateDescription(b)
        updateFollowButton(b)
        bindFollowButton(b)
    }

    // 绑定关注按钮
    private fun bindFollowButton(b: SearchUserResultItem) {
        // The order of checks matters: login first, then canceled, then banned, then following,
        // then blocking. For example, a canceled account that is also followed only shows a toast
        // and never reaches the unfollow dialog. Any state not matched falls through to a plain
        // follow.
        itemView.findViewById<TuxTextView>(R.id.tv_follow)?.setDebouncedClickListener {
            (com.bytedance.news.common.service.manager.a.KtServiceManager.getService(IHomeService::class) as IHomeService?)?.let {
                // If the home service reports a login intercept, the click stops here. If the
                // service is absent, the click proceeds as if logged in.
                if (it.loginIntercept(itemView.context)) return@setDebouncedClickListener
            }
            when {
                // A true isCanceled or isBanned only shows a toast. No request or tracking event
                // is sent.
                b.userResult?.user?.isCanceled == true -> {
                    ToastBuilder2(itemView).setText(
                        itemView.context.getString(R.string.search_result_account_not_exist)
                    ).show()
                }
                b.userResult?.user?.isBanned == true -> {
                    ToastBuilder2(itemView).setText(
                        itemView.context.getString(R.string.homepage_account_termination_text)
                    ).show()
                }
                // 取消关注前先弹窗确认
                b.userResult?.user.isFollowing() -> {
                    // Without a resolvable activity no dialog can be shown, so the click does
                    // nothing.
                    val activity = AssemProviderUtils.getActivity(itemView.context)
                        ?: return@setDebouncedClickListener
                    // The dialog is not cancelable, so only its two buttons close it. Only the
                    // confirm button unfollows.
                    DialogBuilder2(activity)
                        .setTitle(activity.getString(R.string.search_result_un_follow_dialog_title))
                        .buttonGroup {
                            addButton(activity.getString(R.string.comment_cancel), BFDialogActionType.SECONDARY)
                            addButton(activity.getString(R.string.common_confirm), BFDialogActionType.PRIMARY) {
                                // isFollow false and cancelBlock false sends an unfollow. Tracking
                                // runs after the request is handed to FollowUserHelper.
                                followUser(b, false, false)
                                SearchResultTracker.trackUnblockConfirm(
                                    context = itemView.context,
                                    userResult = b.userResult,
                                    pos = (itemView.parent as? PowerList)?.state?.items?.indexOf(b)
                                        ?: 0,
                                )
                            }
                        }.setCancelable(false)
                        .build().show()
                }
                // 当前账号拉黑了该账号，需要解除拉黑关系
                b.userResult?.user.isBlocking() -> {
                    val activity = AssemProviderUtils.getActivity(itemView.context)
                        ?: return@setDebouncedClickListener
                    DialogBuilder2(activity)
                        .setTitleRes(R.string.homepage_friend_confirm_unblock_text)
                        .setCancelable(false)
                        .buttonGroup {
                            // Cancel has an empty action and only closes the dialog.
                            // setForceVertical(false) leaves the buttons free to sit side by side.
                            addButton(R.string.common_cancel, BFDialogActionType.SECONDARY) {}
                            setForceVertical(false)
                            addButton(R.string.common_confirm, BFDialogActionType.PRIMARY) {
                                // Confirming sends a follow with cancelBlock set, so unblocking
                                // and following go out as one request.
                                followUser(b, true, true)
                                SearchResultTracker.trackProfileClick(
                                    context = itemView.context,
                                    userResult = b.userResult,
                                    pos = (itemView.parent as? PowerList)?.state?.items?.indexOf(b)
                                        ?: 0,
                                    extra = null,
                                )
                            }
                        }.build().show()
                }
                // 其他关注状态
                else -> followUser(b, true, false)
            }
        }
    }


    // 关注用户
    private fun followUser(b: SearchUserResultItem, isFollow: Boolean, cancelBlock: Boolean) {
        // The event is recorded before the request. is_following therefore reflects the state
        // before this action, while action_type is 1 for follow and 0 for unfollow.
        val context = itemView.context
        val userResult = b.userResult
        val index = (itemView.parent as? PowerList)?.state?.items?.indexOf(b) ?: 0
        SearchResultTracker.trackFollow(
            context = context,
            userResult = userResult,
            pos = index,
            extra = JSONObject()
                .put("follow_scene", "search")
                .put("gender_status", userResult?.user?.gender ?: "empty")
                .put("action_type", if (isFollow) 1 else 0)
                .put("is_following", if (userResult?.user.isFollowing()) 1 else 0)
        )
        // A null user id becomes 0L in the request.
        FollowUserHelper.doFollow(
            FollowUserStatus(
                userId = userResult?.user?.userId ?: 0L,
                isFollow = isFollow,
                cancelBlock = cancelBlock,
            )
        )
    }


    /**
     * The button is hidden when the row's user id equals the logged-in account's id. Its label is
     * still set afterwards.
     */
    private fun updateFollowButton(b: SearchUserResultItem) {
        val user = b.userResult?.user
        // A null user gives a null userId, which is compared as is.
        if (user?.userId == AccountManager.getUserId()) {
            itemView.findViewById<TuxTextView>(R.id.tv_follow)?.gone()
        } else {
            itemView.findViewById<TuxTextView>(R.id.tv_follow)?.visible()
        }
        // Each branch sets both text and color, so the button never keeps a previous label. Mutual
        // is checked first, then isFollowed, then isFollowing.
        itemView.findViewById<TuxTextView>(R.id.tv_follow)?.apply {
            // 未互关
            if (!user.isMutual()) {
                if (user.isFollowed()) {
                    // The label is the state's text.
                    text = context.getString(R.string.search_result_unfollow) ?: ""
                    // #202020 is an opaque dark grey. #7A000000 is black with 0x7A alpha, a
                    // translucent grey used for the follow-back and mutual labels.
                    setTextColor(Color.parseColor("#202020"))
                }
                else if (user.isFollowing()) {
                    text = context.getString(R.string.search_result_follow_back) ?: ""
                    setTextColor(Color.parseColor("#7A000000"))
                }
                // 互不相关
                else {
                    text = context.getString(R.string.search_result_follow) ?: ""
                    setTextColor(Color.parseColor("#202020"))
                }
            }
            // 互关
            else {
                text = context.getString(R.string.search_result_followed) ?: ""
                setTextColor(Color.parseColor("#7A000000"))
            }
        }
    }


    private fun updateDescription(b: SearchUserResultItem) {
        // Missing strings become empty, so the label parts collapse to only the numbers.
        val creationText = context.getString(R.string.search_result_creation) ?: ""
        val fansText = context.getString(R.string.search_result_fans) ?: ""
        // Null counts are read as zero for choosing the format, so a result with no counts hides
        // the description line. For example, artworkCount 0 and followedCnt 5 shows only the fans
        // part.
        val artWorkCnt = b.userResult?.artworkCount ?: 0
        val followedCnt = b.userResult?.summary?.followedCnt ?: 0L
        // The displayed numbers come from toShortDisplayStr, while the zero checks use the raw
        // counts.
        val artWorkCntStr = b.userResult?.artworkCount?.toShortDisplayStr() ?: ""
        val followedCntStr = b.userResult?.summary?.followedCnt?.toShortDisplayStr() ?: ""
        // 如果创作数和粉丝数都为0, 没有描述
        val formattedStr = if (artWorkCnt == 0 && followedCnt == 0L) ""
        // 如果只有创作数为0,展示 <粉丝数> 粉丝
        else if (artWorkCnt == 0) "$fansText $followedCntStr"
        // 如果只有粉丝数为0,展示 <创作数> 创作
        else if (followedCnt == 0L) "$creationText $artWorkCntStr"
        // 如果创作数和粉丝数都不为0,展示 <创作数> 创作 · <粉丝数> 粉丝
        else "$creationText $artWorkCntStr · $fansText $followedCntStr"

        itemView.findViewById<TuxTextView>(R.id.tv_description)?.apply {
            // The view is hidden for an empty string and shown otherwise. Its text is still set to
            // the empty string below.
            if (formattedStr.isEmpty()) gone() else visible()
        }
        itemView.findViewById<TuxTextView>(R.id.tv_description)?.text = formattedStr
    }
}
