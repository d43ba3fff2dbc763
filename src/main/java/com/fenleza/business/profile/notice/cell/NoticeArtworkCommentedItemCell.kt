/*
 * Binds one notice row reporting that someone commented on an artwork, from a
 * NoticeArtworkCommentedItem to the views of item_notice_artwork_commented. bindCell fills the
 * time, avatar, nickname, comment text, like icon and cover, then attaches debounced listeners for
 * the profile, reply, like and content taps. These listeners read the notice captured at bind time
 * but rebuild tracking payloads from getCellData() at tap time. A missing sub-notice or
 * artworkCommentedNotice sends the row through clearRow. The shared NoticeCommonViewModel is
 * reached only from the content tap, which opens the artwork.
 */
package com.fenleza.business.profile.notice.cell

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.fenleza.business.profile.R
import com.fenleza.business.profile.notice.NoticeInputAbility
import com.fenleza.business.profile.notice.NoticeDataMapper
import com.fenleza.business.profile.notice.data.NoticeCommonState
import com.fenleza.business.profile.notice.data.NoticeCommonViewModel
import com.fenleza.fly.roma.UserHomePageSchemeModel
import com.bytedance.assem.arch.core.Assem
import com.bytedance.assem.arch.core.Assembler
import com.bytedance.assem.arch.viewModel.AssemVMLazy
import com.bytedance.assem.arch.viewModel.AssemViewModelFactory
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.arch.viewModel.internal.StateStoreImpl
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.assem.provider.getAssemProvider
import com.bytedance.ext_power_list.getFragmentActivityForAssemVm
import com.bytedance.ext_power_list.getFragmentForAssemVm
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.dp
import com.bytedance.flow.butterfly.extensions.expandTouchArea
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.framework.base.page.BaseActivity
import com.bytedance.flow.butterfly.input.emoji.EmojiTextHelper
import com.bytedance.flow.butterfly.input.view.EmojiTuxTextView
import com.bytedance.flow.butterfly.social.interactive.CommentLikeHelper
import com.bytedance.flow.butterfly.social.interactive.CommentLikeStatus
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.utils.DateTimeUtils
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.provider.getProvider
import com.bytedance.tux.input.TuxTextView
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster
import org.json.JSONObject

/**
 * PowerCell rows are reused, so every view this cell touches is set again on each bind, either by
 * the normal path or by clearRow.
 */
class NoticeArtworkCommentedItemCell : PowerCell<NoticeArtworkCommentedItem>() {

    // 以Fragment作为VM的存储域（VMStore）
    private val viewModelLazy = run {
        // The class and scope are fixed here, so only the FragmentScope branch of the when below
        // ever builds the delegate.
        val viewModelClass = NoticeCommonViewModel::class
        val scope: AssemVMScope = AssemVMScope.FragmentScope
        // The key depends only on the view model class name, so it is the same string for every
        // instance of this cell.
        val keyFactory = { "assem_" + viewModelClass.java.name }
        when (scope) {
            AssemVMScope.ActivityScope -> AssemVMLazy(
                viewModelClass,
                keyFactory,
                { StateStoreImpl<NoticeCommonState>() },
                { getFragmentActivityForAssemVm(context) },
                { getFragmentActivityForAssemVm(context).viewModelStore },
                { AssemViewModelFactory() },
                { it },
                {
                    // The hierarchy data is taken from the host activity's Assembler, with the
                    // activity itself as the owner.
                    val activity = getFragmentActivityForAssemVm(context)
                    Assembler.of(activity).hierarchyData(activity)
                },
                null,
                { getFragmentActivityForAssemVm(context).getProvider() }
            )
            // This branch is the one taken: the store, owner and provider all come from the
            // fragment resolved from the cell's lifecycleOwner.
            AssemVMScope.FragmentScope -> AssemVMLazy(
                viewModelClass,
                keyFactory,
                { StateStoreImpl<NoticeCommonState>() },
                { getFragmentForAssemVm(lifecycleOwner) },
                { getFragmentForAssemVm(lifecycleOwner).viewModelStore },
                { AssemViewModelFactory() },
                { it },
                {
                    val fragment = getFragmentForAssemVm(lifecycleOwner)
                    // If the fragment is not attached to an activity, the hierarchy data is null.
                    fragment.activity?.let { Assembler.of(it).hierarchyData(fragment) }
                },
                null,
                { getFragmentForAssemVm(lifecycleOwner).getProvider() }
            )
            else -> {
                // For any scope other than the three handled, construction fails with
                // IllegalArgumentException.
                if (scope != AssemVMScope.AssemScope) {
                    throw IllegalArgumentException("Don't support this AssemVMScope: $scope there")
                }
                AssemVMLazy(
                    viewModelClass,
                    keyFactory,
                    { StateStoreImpl<NoticeCommonState>() },
                    {
                        // In the AssemScope branch, every lambda first requires lifecycleOwner to
                        // be an Assem, and check throws IllegalStateException otherwise.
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
                    { it },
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
    /**
     * Resolved through the delegate on first access. Its only use is the content tap in bindCell,
     * so the view model is not requested while binding.
     */
    private val commentViewModel by viewModelLazy

    override fun getLayoutId(): Int {
        return R.layout.item_notice_artwork_commented
    }

    override fun bindCell(t: NoticeArtworkCommentedItem) {
        super.bindCell(t)
        itemView.findViewById<BFTextView>(R.id.notice_time_tv)?.let {
            // createTime is multiplied by 1000 before formatting, so a value of 5 becomes 5000. A
            // missing sub-notice or time passes 0L. This runs before the null checks below, so the
            // time is set even for cleared rows.
            it.text = DateTimeUtils.formatRelativeTime(t.subNotice?.createTime?.times(1000) ?: 0L)
        }
        // Without a notice body the row is cleared, so nothing from a previous bind of this reused row stays.
        val subNotice = t.subNotice?:return clearRow()
        // Both guards return through clearRow, so none of the listeners or texts below are set for
        // such a row.
        val artworkCommentedNotice = subNotice.noticeMsg?.artworkCommentedNotice?:return clearRow()
        itemView.findViewById<SimpleDraweeView>(R.id.avatar_drawee)?.setImageURI(
            artworkCommentedNotice.triggerUser?.avatarUrl ?: ""
        )
        itemView.findViewById<ImageView>(R.id.notice_type_iv)?.setImageResource(R.drawable.ic_notice_commented)
        itemView.findViewById<EmojiTuxTextView>(R.id.nickname_tv)?.text =
            artworkCommentedNotice.triggerUser?.nickName ?: ""

        // The nickname text has just changed, so the view is asked to measure again.
        itemView.findViewById<EmojiTuxTextView>(R.id.nickname_tv)?.requestLayout()
        itemView.findViewById<EmojiTuxTextView>(R.id.comment_content_tv)?.visible()

        //评论是否被删除
        if (artworkCommentedNotice.commentDeleted == true) {
            val deleteText = itemView.context.getString(R.string.notice_center_comment_available)
            // The text is content, then the separator string, then the deleted-comment label. The
            // span covers only the label: with a 9-character total and a 5-character label, it
            // runs from index 4 to 9.
            val fullText = SpannableStringBuilder("${artworkCommentedNotice.content}${itemView.context.getString(R.string.notice_comment_separator)}${deleteText}")
            fullText.setSpan(
                ForegroundColorSpan(Color.parseColor("#7A000000")),
                fullText.length - deleteText.length,
                fullText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // For a deleted comment the action bar is hidden, so the reply and like areas are not
            // visible either.
            itemView.findViewById<EmojiTuxTextView>(R.id.comment_content_tv)?.text = fullText
            itemView.findViewById<LinearLayout>(R.id.quoted_comment_ly)?.gone()
            itemView.findViewById<EmojiTuxTextView>(R.id.comment_content_tv)?.visible()
            itemView.findViewById<LinearLayout>(R.id.comment_action_ly)?.gone()
        } else {
            // A live comment joins content and commentContent with the same separator and keeps
            // the action bar visible.
            itemView.findViewById<EmojiTuxTextView>(R.id.comment_content_tv)?.text =
                artworkCommentedNotice.content + itemView.context.getString(R.string.notice_comment_separator) + artworkCommentedNotice.commentContent
            itemView.findViewById<LinearLayout>(R.id.quoted_comment_ly)?.gone()
            itemView.findViewById<EmojiTuxTextView>(R.id.comment_content_tv)?.visible()
            itemView.findViewById<LinearLayout>(R.id.comment_action_ly)?.visible()
        }
        // The secondary reply block is hidden in every bound row, and the quoted comment block is
        // hidden in both branches above.
        itemView.findViewById<LinearLayout>(R.id.secondary_reply_ly)?.gone()

        itemView.findViewById<ImageView>(R.id.like_iv)?.let {
            // The liked icon is shown unless commentDeleted is true. A null flag counts as not
            // deleted.
            if (artworkCommentedNotice.likeThisComment == true && artworkCommentedNotice.commentDeleted != true) {
                it.setImageResource(R.drawable.ic_comment_liked)
            } else {
                it.setImageResource(R.drawable.ic_comment_unliked)
            }
        }
        //作品是否被删除
        if (artworkCommentedNotice.artworkDeleted != true) {//作品正常未被删除
            itemView.findViewById<SimpleDraweeView>(R.id.artwork_cover_drawee)?.let {
                // A null coverUrl loads an empty URI.
                it.setImageURI(artworkCommentedNotice.coverUrl?:"")
            }

        } else {//作品已经被删除
            // A deleted artwork shows a local drawable in place of the cover.
            itemView.findViewById<SimpleDraweeView>(R.id.artwork_cover_drawee)?.setImageResource(R.drawable.ic_artwork_deleted)
        }
        // The deleted-artwork text is hidden in both cases. Deletion is shown only by the cover
        // drawable and by the toasts on tap.
        itemView.findViewById<TuxTextView>(R.id.artwork_deleted_tv)?.gone()

        itemView.findViewById<SimpleDraweeView>(R.id.avatar_drawee)?.setDebouncedClickListener {
            // Opens the trigger user's home page, then reports click_profile with profile_scene
            // set to notice on top of the mapped sub-notice fields.
            val page = UserHomePageSchemeModel(artworkCommentedNotice.triggerUser?.userId.toString())
            page.routeModel(itemView.context)
            val map = NoticeDataMapper.toMap(getCellData()?.subNotice)
            val jsonObject = JSONObject(map)
            jsonObject.put("profile_scene","notice")
            CommonEventTracker.trackWithContext("click_profile", jsonObject, context = itemView.context)
        }
        // Same route and event as the avatar tap, so both views lead to the same profile.
        itemView.findViewById<EmojiTuxTextView>(R.id.nickname_tv)?.setDebouncedClickListener {
            val page = UserHomePageSchemeModel(artworkCommentedNotice.triggerUser?.userId.toString())
            page.routeModel(itemView.context)
            val map = NoticeDataMapper.toMap(getCellData()?.subNotice)
            val jsonObject = JSONObject(map)
            jsonObject.put("profile_scene","notice")
            CommonEventTracker.trackWithContext("click_profile", jsonObject, context = itemView.context)
        }

        // Enlarges the touch target by 12 dp.
        itemView.findViewById<LinearLayout>(R.id.reply_ly)?.expandTouchArea(12.dp)
        //如果评论已经被删除了就不支持回复
        if (artworkCommentedNotice.commentDeleted == true) {
            // The empty listener replaces whatever a previous bind of this reused row attached, so
            // a deleted comment cannot be replied to.
            itemView.findViewById<LinearLayout>(R.id.reply_ly)?.setDebouncedClickListener {}
        } else {
            itemView.findViewById<LinearLayout>(R.id.reply_ly)?.setDebouncedClickListener {
                // The artwork check runs at tap time against the notice captured at bind, and
                // shows a toast in place of the input.
                if (artworkCommentedNotice.artworkDeleted == true) {
                    TuxToaster.show(itemView.context.getString(R.string.notice_artwork_deleted))
                } else {
                    // If no NoticeInputAbility is found, the tap does nothing. The trailing block
                    // reports "reply_artwork_comment", and showInput decides when it runs.
                    AssemProviderUtils.getAbility(itemView.getProvider(), NoticeInputAbility::class.java, null)?.showInput(
                        artworkCommentedNotice.artworkId,
                        artworkCommentedNotice.commentId,
                        nickname = artworkCommentedNotice.triggerUser?.nickName
                    ) {
                        // This payload shares its comment fields with the like event below, minus
                        // action_type.
                        val jsonObject = JSONObject(NoticeDataMapper.toMap(getCellData()?.subNotice))
                        jsonObject.put("rel_artwork_id", artworkCommentedNotice.artworkId)
                        jsonObject.put("comment_id", artworkCommentedNotice.commentId)
                        jsonObject.put("comment_author_uid", NoticeDataMapper.getCommentAuthorUid(getCellData()?.subNotice))
                        jsonObject.put("user_type", NoticeDataMapper.getUserType(getCellData()?.subNotice))
                        // A null commentContent counts as size 0.
                        jsonObject.put("comment_size", artworkCommentedNotice.commentContent?.length ?: 0)
                        jsonObject.put("emoji_cnt", EmojiTextHelper.countEmojis(artworkCommentedNotice.commentContent))
                        CommonEventTracker.trackWithContext("reply_artwork_comment", jsonObject, context = itemView.context)
                    }
                }
            }

        }

        itemView.findViewById<LinearLayout>(R.id.like_ly)?.expandTouchArea(12.dp)
        //如果评论已经被删除了就不支持点赞
        if (artworkCommentedNotice.commentDeleted == true) {
            // As with reply, a no-op listener overrides any like action left from an earlier bind.
            itemView.findViewById<LinearLayout>(R.id.like_ly)?.setDebouncedClickListener {}
        } else {
            itemView.findViewById<LinearLayout>(R.id.like_ly)?.setDebouncedClickListener {
                val jsonObject = JSONObject(NoticeDataMapper.toMap(getCellData()?.subNotice))
                jsonObject.put("rel_artwork_id", artworkCommentedNotice.artworkId)
                jsonObject.put("comment_id", artworkCommentedNotice.commentId)
                jsonObject.put("comment_author_uid", NoticeDataMapper.getCommentAuthorUid(getCellData()?.subNotice))
                jsonObject.put("user_type", NoticeDataMapper.getUserType(getCellData()?.subNotice))
                jsonObject.put("comment_size", artworkCommentedNotice.commentContent?.length ?: 0)
                jsonObject.put("emoji_cnt", EmojiTextHelper.countEmojis(artworkCommentedNotice.commentContent))
                // action_type reflects the state before the tap: 0 when the comment is already
                // liked, 1 when it is not.
                jsonObject.put("action_type", if (artworkCommentedNotice.likeThisComment == true) 0 else 1)
                // The like event is tracked before the artwork check, so it is sent even when the
                // tap only ends in the deleted-artwork toast.
                CommonEventTracker.trackWithContext("click_artwork_comment_like", jsonObject, context = itemView.context)

                if (artworkCommentedNotice.artworkDeleted == true) {
                    TuxToaster.show(itemView.context.getString(R.string.notice_artwork_deleted))
                } else {
                    // The page name is taken from the top activity only when it is a BaseActivity.
                    // Otherwise mobPageName is null.
                    val activity = ActivityStack.getTopActivity()
                    // Null artwork or comment ids are sent as 0L. like carries the state captured
                    // at bind, so it is not updated by this tap.
                    CommentLikeHelper.doLike(
                        CommentLikeStatus(
                            artworkId = artworkCommentedNotice.artworkId ?: 0L,
                            commentId = artworkCommentedNotice.commentId ?: 0L,
                            like = artworkCommentedNotice.likeThisComment == true,
                            mobPageName = (activity as? BaseActivity)?.getPageName()
                        )
                    )
                }
            }
        }

        // Tapping the row body opens the artwork's comments through the shared view model, unless
        // the artwork is deleted.
        itemView.findViewById<RelativeLayout>(R.id.notice_content_rl)?.setDebouncedClickListener {
            if (artworkCommentedNotice.artworkDeleted == true) {
                TuxToaster.show(itemView.context.getString(R.string.notice_artwork_deleted))
            } else {
                //根据commentLevel判断是点击主评论进入还是跳到二级评论 1主评论 2二级评论
                commentViewModel.openArtwork(
                    artworkId = artworkCommentedNotice.artworkId,
                    toComment = true,
                    commentId = if (artworkCommentedNotice.commentLevel == 1) artworkCommentedNotice.commentId else null,
                    replyToReplyId = if (artworkCommentedNotice.commentLevel == 2) artworkCommentedNotice.commentId else null
                )
            }
            //点击通知详情埋点
            CommonEventTracker.trackWithContext(
                "click_notice_detail",
                JSONObject(NoticeDataMapper.toMap(getCellData()?.subNotice)),
                context = itemView.context
            )
        }
        // A final layout pass is requested after all visibility and text changes made above.
        itemView.requestLayout()
    }

    /**
     * Resets the avatar, nickname and comment text, then detaches click listeners from the five
     * tappable views, so a reused row keeps no data or actions from its last bind. It does not
     * change visibility, icons or the cover.
     */
    private fun clearRow() {
        itemView.findViewById<SimpleDraweeView>(R.id.avatar_drawee)?.setImageURI("")
        itemView.findViewById<EmojiTuxTextView>(R.id.nickname_tv)?.text = ""
        itemView.findViewById<EmojiTuxTextView>(R.id.comment_content_tv)?.text = ""
        // Each id is looked up separately, and a view missing from the layout is skipped by the
        // safe call.
        listOf(R.id.avatar_drawee, R.id.nickname_tv, R.id.reply_ly, R.id.like_ly, R.id.notice_content_rl).forEach {
            itemView.findViewById<View>(it)?.setOnClickListener(null)
        }
    }

}
