/*
 * Abstract list cell shared by comment and reply rows, whose cell data is either a
 * CommentPrimaryItem or a CommentReplyItem; the private getters read ids and names from whichever
 * one is bound. Subclasses call bindAuthorInfo and bindLikeState to fill their views, while this
 * class wires the reply area: a tap scrolls the list and opens the comment input, and a long press
 * builds and shows an action sheet with copy, report and delete. Deletion and reporting go through
 * a CommentListViewModel resolved lazily from the hosting fragment. The sheet is rebuilt on each
 * long press, and it is dismissed when the cell's lifecycle is destroyed.
 */
package com.fenleza.business.home.comment.cell

import com.bytedance.assem.provider.getAssemProvider
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import butterfly.api.common.comment.kotlin.Region
import butterfly.api.common.user.kotlin.ButterflyUserType
import butterfly.api.common.user.kotlin.UserInfo
import com.bytedance.assem.arch.core.Assem
import com.bytedance.assem.arch.core.Assembler
import com.bytedance.assem.arch.viewModel.AssemVMLazy
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.arch.viewModel.AssemViewModelFactory
import com.bytedance.assem.arch.viewModel.internal.StateStoreImpl
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.ext_power_list.getFragmentActivityForAssemVm
import com.bytedance.ext_power_list.getFragmentForAssemVm
import com.bytedance.flow.butterfly.extensions.findFragmentActivity
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.guix.dialog.DialogBuilder2
import com.bytedance.flow.butterfly.guix.dialog.action.BFDialogActionType
import com.bytedance.flow.butterfly.guix.dialog.action.buttonGroup
import com.bytedance.flow.butterfly.input.view.EmojiTextView
import com.bytedance.flow.butterfly.mob.CommentTracker
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.utils.DateTimeUtils
import com.bytedance.flow.butterfly.utils.isSelf
import com.bytedance.flow.butterfly.utils.toShortDisplayStr
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.ies.powerlist.model.CellModel
import com.bytedance.provider.getProvider
import com.bytedance.tux.sheet.actionsheet.TuxActionSheet
import com.bytedance.tux.util.resolveColor
import com.fenleza.business.home.R
import com.fenleza.business.home.comment.ability.CommentInputAbility
import com.fenleza.business.home.comment.ability.CommentListAbility
import com.fenleza.business.home.comment.model.CommentListState
import com.fenleza.business.home.comment.model.CommentListViewModel
import com.fenleza.resource.ResourceStrings
import com.fenleza.fly.roma.UserHomePageSchemeModel
import com.fenleza.middleware.account.AccountManager
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster

abstract class CommentBaseItemCell<T : CellModel> : PowerCell<T>() {
    /**
     * Assigned once in init and resolved only when listViewModel is first read, so the store
     * lookup runs after the cell has a lifecycleOwner and context.
     */
    private val viewModelLazy: AssemVMLazy<CommentListState, CommentListViewModel>

    protected val listViewModel: CommentListViewModel
        get() = viewModelLazy.value

    private var actionSheet: TuxActionSheet? = null

    /**
     * For a reply this is the id of the comment it answers, not the reply's own id, so a reply's
     * input and delete target stay tied to the parent comment unless replyId is used.
     */
    private val commentId: Long?
        get() {
            val data = getCellData()
            return when (data) {
                is CommentPrimaryItem -> {
                    data.comment?.id
                }
                is CommentReplyItem -> {
                    data.reply?.replyToCommentId
                }
                else -> null
            }
        }

    /**
     * Non-null only for reply cells; for a primary comment it is always null, which lets callers
     * write replyId ?: commentId to pick the most specific id.
     */
    private val replyId: Long?
        get() = (getCellData() as? CommentReplyItem)?.reply?.id

    /**
     * Name passed to the comment input when replying; null when the cell data is neither item type
     * or carries no user info.
     */
    private val userScreenName: String?
        get() = when (val data = getCellData()) {
            is CommentPrimaryItem -> {
                data.comment?.userInfo?.screenName
            }
            is CommentReplyItem -> {
                data.reply?.userInfo?.screenName
            }
            else -> null
        }

    init {
        // 按 VMScope 创建 CommentListViewModel 的懒加载
        val scope: AssemVMScope? = AssemVMScope.FragmentScope
        val viewModelClass = CommentListViewModel::class
        // Every cell builds the same key from the class name, so cells resolving against the same
        // ViewModelStore ask for one shared entry rather than one per cell.
        val keyFactory = { "assem_" + viewModelClass.java.name }
        val argumentsAcceptor: (CommentListState) -> CommentListState = { it }
        // The branch picks which owner supplies the ViewModelStore, factory and provider; each
        // lambda runs lazily when the value is first needed.
        viewModelLazy = when (scope) {
            AssemVMScope.ActivityScope -> AssemVMLazy(
                viewModelClass,
                keyFactory,
                { StateStoreImpl<CommentListState>() },
                { getFragmentActivityForAssemVm(context) },
                { getFragmentActivityForAssemVm(context).viewModelStore },
                { AssemViewModelFactory() },
                argumentsAcceptor,
                {
                    val activity = getFragmentActivityForAssemVm(context)
                    Assembler.of(activity).hierarchyData(activity)
                },
                null,
                { getFragmentActivityForAssemVm(context).getProvider() }
            )
            // Fragment branch: the store, hierarchy data and provider all come from the fragment
            // found through lifecycleOwner; hierarchy data is null when the fragment has no
            // activity attached.
            AssemVMScope.FragmentScope -> AssemVMLazy(
                viewModelClass,
                keyFactory,
                { StateStoreImpl<CommentListState>() },
                { getFragmentForAssemVm(lifecycleOwner) },
                { getFragmentForAssemVm(lifecycleOwner).viewModelStore },
                { AssemViewModelFactory() },
                argumentsAcceptor,
                {
                    val fragment = getFragmentForAssemVm(lifecycleOwner)
                    fragment.activity?.let { Assembler.of(it).hierarchyData(fragment) }
                },
                null,
                { getFragmentForAssemVm(lifecycleOwner).getProvider() }
            )
            else -> {
                // Only a null scope or AssemScope reach the Assem-owned branch; any other scope
                // fails here with IllegalArgumentException at construction.
                if (scope != null && scope != AssemVMScope.AssemScope) {
                    throw IllegalArgumentException("Don't support this VMScope: $scope there")
                }
                AssemVMLazy(
                    viewModelClass,
                    keyFactory,
                    { StateStoreImpl<CommentListState>() },
                    {
                        // check throws IllegalStateException when the lifecycle owner is not an
                        // Assem, so this branch needs the cell to be hosted by an Assem.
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
        // Closes any open action sheet when the cell's lifecycle ends, so the sheet does not stay
        // on screen after its cell is gone.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                dismissActionSheet()
                super.onDestroy(owner)
            }
        })
    }

    /**
     * Copies the bound text to the clipboard: reply text is tried first, then primary comment
     * text, then an empty string. runCatching swallows any failure, and the toast is shown even
     * when no clipboard service was found.
     */
    private fun beginLifecycle() {
        kotlin.runCatching {
            val commentText = (getCellData() as? CommentReplyItem)?.reply?.text ?: ""
            val data = commentText.ifEmpty {
                (getCellData() as? CommentPrimaryItem)?.comment?.text ?: ""
            }
            val clipboardManager =
                context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clipData = ClipData.newPlainText("", data)
            clipboardManager?.setPrimaryClip(clipData)
            val copyText =
                context?.getString(R.string.comment_copy_success) ?: ""
            TuxToaster.LegacyToast.show(copyText)
        }
    }

    /**
     * The parameter shadows the commentId property; callers pass the targetId chosen in
     * initLifecycle. It returns without a dialog when the context has no FragmentActivity.
     */
    private fun showDeleteDialog(commentId: Long?) {
        val fragmentActivity = itemView.context?.findFragmentActivity() ?: return
        DialogBuilder2(fragmentActivity)
            .setTitle(fragmentActivity.getString(R.string.comment_delete_title))
            .setMessage(fragmentActivity.getString(R.string.comment_delete_message))
            .buttonGroup {
                addButton(
                    fragmentActivity.getString(R.string.comment_cancel),
                    BFDialogActionType.SECONDARY
                ) {
                    // Cancel only reports the check with false; nothing is deleted.
                    CommentTracker.reportDeleteCheck(
                        this@CommentBaseItemCell.context,
                        (getCellData() as? CommentPrimaryItem)?.comment,
                        (getCellData() as? CommentReplyItem)?.reply,
                        false
                    )
                }
                addButton(
                    fragmentActivity.getString(R.string.comment_delete),
                    BFDialogActionType.DESTRUCTIVE
                ) {
                    // The delete request is sent before tracking, and the tracker then reports
                    // true for the same item.
                    listViewModel.deleteComment(commentId)
                    CommentTracker.reportDeleteCheck(
                        this@CommentBaseItemCell.context,
                        (getCellData() as? CommentPrimaryItem)?.comment,
                        (getCellData() as? CommentReplyItem)?.reply,
                        true
                    )
                }
            }.setCancelable(false)
            .build()
            .show()
    }

    /**
     * True only when the bound item's author passes isSelf; any other cell data type yields false.
     */
    private fun isValidUser(): Boolean {
        val data = getCellData()
        return when (data) {
            is CommentPrimaryItem -> data.comment?.userInfo.isSelf()
            is CommentReplyItem -> data.reply?.userInfo.isSelf()
            else -> false
        }
    }

    /**
     * Returns the author's user id as a string, or null when the data, user info or id is missing;
     * openUserProfile receives it as its first argument.
     */
    private fun hasEnabledConfig(): String? {
        val data = getCellData()
        when (data) {
            is CommentPrimaryItem -> {
                return data.comment?.userInfo?.userId?.toString()
            }
            is CommentReplyItem -> {
                return data.reply?.userInfo?.userId?.toString()
            }
            else -> return null
        }
    }

    /**
     * 消失弹框
     */
    private fun dismissActionSheet() {
        // Any Throwable from dismissal is printed and swallowed, so the destroy path keeps
        // running.
        try {
            actionSheet?.dismissAllowingStateLoss()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * 构建长按更多菜单
     */
    private fun initLifecycle() {
        // The menu is rebuilt on every long press, so its actions reflect the current getCellData() and
        // account. The previous sheet reference is replaced.
        val actionList = ArrayList<TuxActionSheet.Action>()
        actionList.add(TuxActionSheet.Action()
            .title(ProcessContext.appContext.getString(R.string.comment_actionsheet_paste), true)
            .onClick {
                beginLifecycle()
            })
        // For a reply with id 42 answering comment 7, the target is 42; for a primary comment with
        // id 7, replyId is null and the target is 7.
        val targetId = replyId ?: commentId
        val artwork = listViewModel.getArtwork()
        val creatorId = artwork?.baseInfo?.creator?.userId
        // Marks the signed-in account as the creator of the artwork, which allows deleting other
        // users' comments on it.
        val validAuthor = creatorId == AccountManager.getUserId()
        // Report is offered only for comments written by someone else.
        if (!isValidUser()) {
            actionList.add(TuxActionSheet.Action()
                .title(ProcessContext.appContext.getString(R.string.imagedetail_dialogreport), true)
                .onClick {
                    listViewModel.reportComment(targetId, "")
                    CommentTracker.reportReportClick(
                        context,
                        (getCellData() as? CommentPrimaryItem)?.comment,
                        (getCellData() as? CommentReplyItem)?.reply
                    )
                })
        }
        // Delete is offered to the comment's author or to the artwork's creator, so a creator
        // viewing their own comment gets delete but not report.
        if (isValidUser() || validAuthor) {
            actionList.add(
                TuxActionSheet.Action().style(1).title(
                    ProcessContext.appContext.getString(R.string.imagedetail_dialogdelete),
                    true
                )
                    .onClick {
                        showDeleteDialog(targetId)
                        CommentTracker.reportDeleteClick(
                            context,
                            (getCellData() as? CommentPrimaryItem)?.comment,
                            (getCellData() as? CommentReplyItem)?.reply
                        )
                    }
            )
        }
        // The built sheet replaces the field, and showMoreMenu then shows that instance, so
        // initLifecycle must run first.
        actionSheet = TuxActionSheet.Builder().actions(*actionList.toTypedArray()).cancelText(
            ProcessContext.appContext.getString(R.string.detail_deleteallcancel)
        ).build()
    }

    /**
     * 创建 Item 控件
     */
    override fun createItemView(parent: ViewGroup): View {
        // Listeners are attached once per created view and read getCellData() and
        // bindingAdapterPosition when clicked, so they follow whatever item is bound later.
        val itemView = super.createItemView(parent)
        val commentReplyLabel = itemView.findViewById<View>(R.id.comment_reply_area)
        commentReplyLabel?.setOnClickListener {
            // Scrolls the list so this cell's adapter position is at the top before the input
            // opens; the ability may be absent, in which case the call is skipped.
            AssemProviderUtils.getAbility(
                itemView.getProvider(),
                CommentListAbility::class.java,
                null
            )?.scrollTopPosition(bindingAdapterPosition, true)
            // For a reply cell this passes the parent comment id, the reply id and the reply
            // author's name; for a primary comment the reply id is null.
            AssemProviderUtils.getAbility(
                itemView.getProvider(),
                CommentInputAbility::class.java,
                null
            )?.showInput(commentId, replyId, userScreenName)
            CommentTracker.reportReplyClick(
                itemView.context,
                (getCellData() as? CommentPrimaryItem)?.comment,
                (getCellData() as? CommentReplyItem)?.reply
            )
        }
        // Returning true consumes the long press so no tap follows it.
        commentReplyLabel?.setOnLongClickListener { showMoreMenu(); true }
        return itemView
    }

    /**
     * 绑定作者信息
     */
    protected fun bindAuthorInfo(
        itemView: View,
        user: UserInfo?,
        location: Region?,
        content: String?,
        timeStamp: Long
    ) {
        val authorName = itemView.findViewById<BFTextView>(R.id.tv_comment_author_name)
        authorName?.text = user?.screenName
        authorName?.setMargins(
            top = DimensionUtils.dpToPx(10),
            right = DimensionUtils.dpToPx(10)
        )
        // Debounced to ignore quick repeated taps; the author's id string is read at click time
        // from the current cell data.
        authorName?.setDebouncedClickListener {
            openUserProfile(hasEnabledConfig(), user)
        }
        authorName?.requestLayout()

        val authorLabel = itemView.findViewById<BFTextView>(R.id.tv_comment_author_label)
        if (authorLabel != null) {
            // The bot label wins over the author check; otherwise the author label shows only when
            // the user id equals the artwork creator's id.
            if (user?.butterflyUserType == ButterflyUserType.CommentBot) {
                authorLabel.visible()
                authorLabel.text =
                    ResourceStrings.getString2(R.string.comment_bot_label)
            } else if (user?.userId != listViewModel.getArtwork()?.baseInfo?.creator?.userId) {
                authorLabel.gone()
            } else {
                authorLabel.visible()
                authorLabel.text =
                    ResourceStrings.getString2(R.string.comment_author_label)
            }
        }

        val commentContent =
            itemView.findViewById<EmojiTextView>(R.id.tv_comment_content)
        commentContent?.text = content ?: ""
        // Empty or null content hides the text view, so a comment without text takes no space.
        if (content.isNullOrEmpty()) {
            itemView.findViewById<EmojiTextView>(R.id.tv_comment_content)
                ?.gone()
        } else {
            itemView.findViewById<EmojiTextView>(R.id.tv_comment_content)
                ?.visible()
        }

        // The timestamp is multiplied by 1000 before formatting, so a value of 5 is passed as
        // 5000.
        itemView.findViewById<BFTextView>(R.id.tv_comment_time)?.text =
            DateTimeUtils.formatRelativeTime(timeStamp * 1000)
        val ipLocation =
            itemView.findViewById<BFTextView>(R.id.tv_comment_location)
        val province = location?.province
        // Blank provinces such as whitespace are treated like null and hide the location view.
        if (province.isNullOrBlank()) {
            ipLocation?.gone()
        } else {
            ipLocation?.visible()
            ipLocation?.text = location?.province ?: ""
        }
    }

    /**
     * 绑定点赞状态
     */
    protected fun bindLikeState(itemView: View, isLike: Boolean?, likeCount: Long?) {
        // Liked state uses the filled icon and a fixed count color; otherwise the theme attribute
        // color is used, with black when the context or attribute cannot be resolved.
        if (isLike == true) {
            itemView.findViewById<ImageView>(R.id.iv_comment_like)
                ?.setImageResource(R.drawable.ic_comment_liked)
            itemView.findViewById<BFTextView>(R.id.tv_comment_like_count)
                ?.setTextColor(Color.parseColor("#FF5035"))
        } else {
            itemView.findViewById<ImageView>(R.id.iv_comment_like)
                ?.setImageResource(R.drawable.ic_comment_unliked)
            itemView.findViewById<BFTextView>(R.id.tv_comment_like_count)
                ?.setTextColor(
                    (itemView.context?.resolveColor(R.attr.comment_like_count_color)) ?: Color.BLACK
                )
        }
        // A liked comment always shows at least 1: isLike true with likeCount 0 or null gives 1,
        // while isLike false with likeCount null gives 0, which leaves the count text empty.
        val count = if (isLike == true && (likeCount ?: 0L) <= 0L) 1L else likeCount ?: 0L
        itemView.findViewById<BFTextView>(R.id.tv_comment_like_count)?.text =
            if (count > 0) count.toShortDisplayStr() else ""
    }

    /**
     * 打开用户信息
     */
    protected fun openUserProfile(enableShowChatButton: String?, user: UserInfo?) {
        // Routes with the given string, or an empty string when it is null, then reports the
        // profile click for the bound item and user.
        UserHomePageSchemeModel(enableShowChatButton ?: "").routeModel(context)
        CommentTracker.reportUserProfileClick(
            context,
            (getCellData() as? CommentPrimaryItem)?.comment,
            (getCellData() as? CommentReplyItem)?.reply,
            user
        )
    }

    /**
     * 当长按点击后，展示更多菜单
     */
    protected fun showMoreMenu() {
        try {
            // Returns silently when the context is not inside a FragmentActivity; any error while
            // building or showing the sheet is printed rather than thrown.
            val fragmentActivity = itemView.context?.findFragmentActivity() ?: return
            initLifecycle()
            // Shown under a fixed tag on the activity's fragment manager, not the fragment's.
            actionSheet?.show(fragmentActivity.supportFragmentManager, "comment_more_menu")
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
