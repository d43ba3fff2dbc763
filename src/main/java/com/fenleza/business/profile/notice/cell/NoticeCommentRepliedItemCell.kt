/*
 * Binds one "comment replied" notice row in a power list. It fills the avatar, nickname, relative
 * time, reply text, original comment, cover and like icon from
 * item.subNotice.noticeMsg.commentRepliedNotice, then sets click handlers for the profile, reply,
 * like and content areas. Each bind reads the notice once into a local, and every click lambda
 * captures that local. Event parameters are instead rebuilt from getCellData() when the click
 * happens. If the reply or the original comment is flagged deleted, the row shows a grey warning
 * suffix, hides the original comment and actions, and sets empty reply and like listeners.
 */
package com.fenleza.business.profile.notice.cell

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.fenleza.business.profile.R
import com.fenleza.business.profile.notice.NoticeDataMapper
import com.fenleza.business.profile.notice.NoticeInputAbility
import com.fenleza.business.profile.notice.data.NoticeCommonState
import com.fenleza.business.profile.notice.data.NoticeCommonViewModel
import com.fenleza.fly.roma.UserHomePageSchemeModel
import com.bytedance.assem.arch.core.Assem
import com.bytedance.assem.arch.core.Assembler
import com.bytedance.assem.arch.viewModel.AssemVMLazy
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.arch.viewModel.AssemViewModelFactory
import com.bytedance.assem.arch.viewModel.internal.StateStoreImpl
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.assem.provider.getAssemProvider
import com.bytedance.ext_power_list.getFragmentActivityForAssemVm
import com.bytedance.ext_power_list.getFragmentForAssemVm
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.dp
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.framework.base.page.BaseActivity
import com.bytedance.flow.butterfly.input.emoji.EmojiTextHelper
import com.bytedance.flow.butterfly.input.view.EmojiTuxTextView
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.social.interactive.CommentLikeHelper
import com.bytedance.flow.butterfly.social.interactive.CommentLikeStatus
import com.bytedance.flow.butterfly.utils.DateTimeUtils
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.provider.getProvider
import com.bytedance.tux.input.TuxTextView
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster
import org.json.JSONObject

/**
 * Cell for NoticeCommentRepliedItem rows. Apart from the lazily resolved view model, it keeps no
 * state between binds.
 */
class NoticeCommentRepliedItemCell : PowerCell<NoticeCommentRepliedItem>() {
    // The view model is resolved from the host selected by the scope (fragment by default).
    private val commonViewModel: NoticeCommonViewModel by run {
        // The key depends only on the view model class, so it is the same string for every cell of
        // this type.
        val viewModelClass = NoticeCommonViewModel::class
        val keyFactory = { "assem_" + viewModelClass.java.name }
        // Identity acceptor: the state passes through unchanged.
        val argumentsAcceptor: (NoticeCommonState) -> NoticeCommonState = { it }
        // Scope is a fixed FragmentScope, so the when below takes its FragmentScope branch.
        val scope: AssemVMScope? = AssemVMScope.FragmentScope
        when (scope) {
            AssemVMScope.ActivityScope -> AssemVMLazy(
                viewModelClass,
                keyFactory,
                { StateStoreImpl<NoticeCommonState>() },
                { getFragmentActivityForAssemVm(context) },
                { getFragmentActivityForAssemVm(context).viewModelStore },
                { AssemViewModelFactory() },
                argumentsAcceptor,
                {
                    // Activity branch: hierarchy data comes from the hosting FragmentActivity
                    // itself.
                    val activity = getFragmentActivityForAssemVm(context)
                    Assembler.of(activity).hierarchyData(activity)
                },
                null,
                { getFragmentActivityForAssemVm(context).getProvider() }
            )
            AssemVMScope.FragmentScope -> AssemVMLazy(
                viewModelClass,
                keyFactory,
                { StateStoreImpl<NoticeCommonState>() },
                { getFragmentForAssemVm(lifecycleOwner) },
                { getFragmentForAssemVm(lifecycleOwner).viewModelStore },
                { AssemViewModelFactory() },
                argumentsAcceptor,
                {
                    // If the fragment is not attached to an activity, the safe call makes this
                    // lambda yield null.
                    val fragment = getFragmentForAssemVm(lifecycleOwner)
                    fragment.activity?.let { Assembler.of(it).hierarchyData(fragment) }
                },
                null,
                { getFragmentForAssemVm(lifecycleOwner).getProvider() }
            )
            else -> {
                // Null and AssemScope fall through to the Assem-owner lazy. Any other scope throws
                // here.
                if (scope != null && scope != AssemVMScope.AssemScope) {
                    throw IllegalArgumentException("Don't support this VMScope: $scope there")
                }
                AssemVMLazy(
                    viewModelClass,
                    keyFactory,
                    { StateStoreImpl<NoticeCommonState>() },
                    {
                        // Each lambda in this branch requires the lifecycle owner to be an Assem.
                        // check throws IllegalStateException otherwise.
                        check(lifecycleOwner is Assem)
                        lifecycleOwner as Assem
                    },
                    {
                        check(lifecycleOwner is Assem)
                        (lifecycleOwner as Assem).viewModelStore
                    },
                    {
                        check(lifecycleOwner is Assem)
                        (lifecycleOwner as Assem).defaultViewModelProviderFactory
                    },
                    argumentsAcceptor,
                    null,
                    null,
                    {
                        check(lifecycleOwner is Assem)
                        (lifecycleOwner as? Assem)?.let { getAssemProvider(it) }
                    }
                )
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_notice_comment_replied
    }

    override fun bindCell(item: NoticeCommentRepliedItem) {
        super.bindCell(item)
        itemView?.findViewById<BFTextView>(R.id.tv_notice_time)?.apply {
            val notice = item.subNotice
            // The create time is scaled by 1000 before formatting, so 90 becomes 90000. A missing
            // notice or time gives 0.
            text = DateTimeUtils.formatRelativeTime((notice?.createTime ?: 0L) * 1000)
        }

        val noticeMsg = item.subNotice?.noticeMsg
        // Every later read, including reads inside the click lambdas, goes through this nullable
        // local taken at bind time.
        val commentRepliedNotice = noticeMsg?.commentRepliedNotice

        itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar)?.apply {
            // A missing avatar URL is passed as an empty string rather than null.
            setImageURI(commentRepliedNotice?.triggerUser?.avatarUrl ?: "")
        }

        itemView.findViewById<ImageView>(R.id.iv_notice_type)?.apply {
            setImageResource(R.drawable.ic_notice_comment_replied)
        }

        itemView.findViewById<EmojiTuxTextView>(R.id.tv_nickname)?.apply {
            text = commentRepliedNotice?.triggerUser?.nickName ?: ""
        }
        // Relayout is requested after the nickname text changes.
        itemView.findViewById<EmojiTuxTextView>(R.id.tv_nickname)?.requestLayout()

        // Content is shown before the branch, and both branches show it again.
        itemView.findViewById<EmojiTuxTextView>(R.id.tv_content)?.visible()

        // Deleted if either the reply or the original comment flag is true. A null flag counts as
        // not deleted.
        if (commentRepliedNotice?.replyCommentDeleted == true || commentRepliedNotice?.originCommentDeleted == true) {
            val waringText = itemView.context.getString(R.string.notice_reply_deleted)
            // The text is content, separator, then warning. With content "hi", a one-character
            // separator and a seven-character warning, length is 10, and the span below covers 3
            // to 10.
            val spannableString = SpannableStringBuilder(
                "${commentRepliedNotice?.content}${itemView.context.getString(R.string.notice_reply_separator)}" + waringText
            )
            // Only the trailing warning gets the translucent black color. The span is exclusive at
            // both ends, so text typed at its edges is not colored.
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#7A000000")),
                spannableString.length - waringText.length,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            itemView.findViewById<EmojiTuxTextView>(R.id.tv_content)?.text = spannableString
            itemView.findViewById<EmojiTuxTextView>(R.id.tv_content)?.visible()
            // For a deleted pair, the original comment and the actions row are hidden.
            itemView.findViewById<EmojiTuxTextView>(R.id.tv_origin_comment)?.gone()
            itemView.findViewById<LinearLayout>(R.id.ll_origin_comment)?.gone()
            itemView.findViewById<LinearLayout>(R.id.ll_comment_actions)?.gone()
        } else {
            // Not deleted: the content is joined by the separator to the reply comment content.
            // The original comment block and actions are shown.
            itemView.findViewById<EmojiTuxTextView>(R.id.tv_content)?.text =
                "${commentRepliedNotice?.content}${itemView.context.getString(R.string.notice_reply_separator)}${commentRepliedNotice?.replyCommentContent}"
            itemView.findViewById<LinearLayout>(R.id.ll_origin_comment)?.visible()
            itemView.findViewById<EmojiTuxTextView>(R.id.tv_origin_comment)?.apply {
                text = commentRepliedNotice?.originCommentContent ?: ""
            }
            itemView.findViewById<EmojiTuxTextView>(R.id.tv_content)?.visible()
            itemView.findViewById<LinearLayout>(R.id.ll_comment_actions)?.visible()
        }
        // The extra block is hidden in both branches.
        itemView.findViewById<LinearLayout>(R.id.ll_notice_extra)?.gone()

        itemView.findViewById<ImageView>(R.id.iv_like)?.apply {
            // The deleted flags must be anything but true. A null flag counts as not deleted, as in
            // the like handler below.
            if (commentRepliedNotice?.likeThisComment == true && commentRepliedNotice.replyCommentDeleted != true && commentRepliedNotice.originCommentDeleted != true) {
                this.setImageResource(R.drawable.ic_comment_liked)
            } else {
                this.setImageResource(R.drawable.ic_comment_like)
            }
        }

        // A null artworkDeleted counts as not deleted, so the cover URL is loaded. A true flag
        // shows the deleted placeholder.
        if (commentRepliedNotice?.artworkDeleted != true) {
            itemView.findViewById<SimpleDraweeView>(R.id.iv_cover)?.setImageURI(commentRepliedNotice?.coverUrl ?: "")
        } else {
            itemView.findViewById<SimpleDraweeView>(R.id.iv_cover)?.setImageResource(R.drawable.ic_artwork_deleted)
        }

        // The extra text view is hidden on every bind.
        itemView.findViewById<TuxTextView>(R.id.tv_notice_extra)?.gone()

        // Tapping the avatar routes to the trigger user's home page. It then tracks click_profile
        // with params from the current cell data plus profile_scene.
        itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar)?.setDebouncedClickListener {
            UserHomePageSchemeModel(commentRepliedNotice?.triggerUser?.userId.toString()).routeModel(itemView.context)
            CommonEventTracker.trackWithContext(
                "click_profile",
                JSONObject(NoticeDataMapper.buildEventParams(getCellData()?.subNotice)).apply {
                    put("profile_scene", "notice")
                },
                context = itemView.context
            )
        }

        // The nickname tap does the same as the avatar tap: route, then the same click_profile
        // event.
        itemView.findViewById<EmojiTuxTextView>(R.id.tv_nickname)?.setDebouncedClickListener {
            UserHomePageSchemeModel(commentRepliedNotice?.triggerUser?.userId.toString()).routeModel(itemView.context)
            CommonEventTracker.trackWithContext(
                "click_profile",
                JSONObject(NoticeDataMapper.buildEventParams(getCellData()?.subNotice)).apply {
                    put("profile_scene", "notice")
                },
                context = itemView.context
            )
        }

        // The margin is set on every bind, whatever the deleted state.
        itemView.findViewById<LinearLayout>(R.id.ll_reply)?.setMargins(left = 12.dp)
        if (commentRepliedNotice?.replyCommentDeleted == true || commentRepliedNotice?.originCommentDeleted == true) {
            // For a deleted pair, reply gets an empty listener, so the tap does nothing.
            itemView.findViewById<LinearLayout>(R.id.ll_reply)?.setDebouncedClickListener { }
        } else {
            itemView.findViewById<LinearLayout>(R.id.ll_reply)?.setDebouncedClickListener {
                // Finds NoticeInputAbility through the item view's provider. If none is found, the
                // safe call skips showInput and the tap does nothing. The reply is addressed to
                // the original comment id, with the reply id and the trigger user's nickname.
                AssemProviderUtils.findAbility(
                    itemView.getProvider(),
                    NoticeInputAbility::class.java,
                    null
                )?.showInput(
                    artworkId = commentRepliedNotice?.artworkId,
                    commentId = commentRepliedNotice?.originCommentId,
                    replyId = commentRepliedNotice?.replyCommentId,
                    nickname = commentRepliedNotice?.triggerUser?.nickName
                ) {
                    // This tracking runs in the trailing lambda given to showInput, not directly
                    // on the tap.
                    CommonEventTracker.trackWithContext(
                        "reply_artwork_comment",
                        JSONObject(NoticeDataMapper.buildEventParams(getCellData()?.subNotice)).apply {
                            put("rel_artwork_id", commentRepliedNotice?.artworkId ?: 0L)
                            put("comment_id", commentRepliedNotice?.replyCommentId ?: 0L)
                            put("comment_author_uid", NoticeDataMapper.getCommentAuthorUid(getCellData()?.subNotice))
                            put("user_type", NoticeDataMapper.getUserType(getCellData()?.subNotice))
                            // comment_size is the character count of the reply comment content, or
                            // 0 when it is missing.
                            put("comment_size", commentRepliedNotice?.replyCommentContent?.length ?: 0)
                            put("emoji_cnt", EmojiTextHelper.countEmojis(commentRepliedNotice?.replyCommentContent))
                        },
                        context = itemView.context
                    )
                }
            }
        }

        // The like area gets the same 12dp left margin as reply.
        itemView.findViewById<LinearLayout>(R.id.ll_like)?.setMargins(left = 12.dp)
        if (commentRepliedNotice?.replyCommentDeleted == true || commentRepliedNotice?.originCommentDeleted == true) {
            // For a deleted pair, like gets an empty listener.
            itemView.findViewById<LinearLayout>(R.id.ll_like)?.setDebouncedClickListener { }
        } else
            itemView.findViewById<LinearLayout>(R.id.ll_like)?.setDebouncedClickListener {
                // The like event is tracked before the artwork-deleted check, so it is sent even
                // when only the toast follows.
                CommonEventTracker.trackWithContext(
                    "click_artwork_comment_like",
                    JSONObject(NoticeDataMapper.buildEventParams(getCellData()?.subNotice)).apply {
                        put("rel_artwork_id", commentRepliedNotice?.artworkId ?: 0L)
                        put("comment_id", commentRepliedNotice?.replyCommentId ?: 0L)
                        put("comment_author_uid", NoticeDataMapper.getCommentAuthorUid(getCellData()?.subNotice))
                        put("user_type", NoticeDataMapper.getUserType(getCellData()?.subNotice))
                        put("comment_size", commentRepliedNotice?.replyCommentContent?.length ?: 0)
                        put("emoji_cnt", EmojiTextHelper.countEmojis(commentRepliedNotice?.replyCommentContent))
                        // action_type is 0 when the notice says the comment is already liked, and
                        // 1 otherwise.
                        put("action_type", if (commentRepliedNotice?.likeThisComment == true) 0 else 1)
                    },
                    context = itemView.context
                )
                // Deleted artwork: a toast is shown, and the labelled return leaves the click
                // lambda before any like request.
                if (commentRepliedNotice?.artworkDeleted == true) {
                    TuxToaster.show(itemView.context.getString(R.string.notice_artwork_deleted))
                    return@setDebouncedClickListener
                }
                // Passes the like state as recorded in the notice at bind time. The page name is
                // taken only if the top activity is a BaseActivity, otherwise null. The icon is
                // not changed here.
                CommentLikeHelper.doLike(
                    CommentLikeStatus(
                        artworkId = commentRepliedNotice?.artworkId ?: 0,
                        commentId = commentRepliedNotice?.replyCommentId ?: 0,
                        like = commentRepliedNotice?.likeThisComment ?: false,
                        mobPageName = (
                            ActivityStack.getTopActivity() as? BaseActivity
                            )?.getPageName()
                    )
                )
            }

        // Tapping the content either toasts for deleted artwork or opens the artwork.
        // click_notice_detail is tracked in both cases.
        itemView.findViewById<RelativeLayout>(R.id.rl_notice_content)?.setDebouncedClickListener {
            if (commentRepliedNotice?.artworkDeleted == true) {
                TuxToaster.show(itemView.context.getString(R.string.notice_artwork_deleted))
            } else {
                // Opens the artwork scrolled to comments, with the original comment and the reply
                // id as targets.
                commonViewModel.openArtwork(
                    artworkId = commentRepliedNotice?.artworkId,
                    toComment = true,
                    commentId = commentRepliedNotice?.originCommentId,
                    replyToReplyId = commentRepliedNotice?.replyCommentId,
                )
            }
            CommonEventTracker.trackWithContext(
                "click_notice_detail",
                JSONObject(NoticeDataMapper.buildEventParams(getCellData()?.subNotice)),
                context = itemView.context
            )
        }
        // A final relayout of the whole item after all views and listeners are set.
        itemView.requestLayout()
    }
}
