/*
 * Runs the comment input bar and the CommentInputFragment it opens, either to post a new comment
 * or to reply to a chosen comment or reply. Taps on the bar call showInput, which builds an
 * InputEntity for the current target and shows the fragment. The fragment's callbacks copy typed
 * text and chosen images back into the bar and pass publish to the input view model. Success
 * states from that view model clear and dismiss the input and insert the result into the shared
 * list view model. The commentId and replyId fields hold the current target and are read by
 * sending, tracking and scrolling, so showInput must set them first.
 */
package com.fenleza.business.home.comment.assem

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.common.comment.kotlin.Comment
import butterfly.api.common.comment.kotlin.CommentData
import butterfly.api.common.comment.kotlin.ReplyData
import butterfly.api.common.comment.kotlin.Reply
import com.fenleza.resource.ResourceStrings
import com.fenleza.business.home.R
import com.fenleza.business.home.comment.ability.CommentInputAbility
import com.fenleza.business.home.comment.ability.CommentListAbility
import com.fenleza.business.home.comment.cell.CommentPrimaryItem
import com.fenleza.business.home.comment.cell.CommentReplyItem
import com.fenleza.business.home.comment.model.CommentInputState
import com.fenleza.business.home.comment.model.CommentInputViewModel
import com.fenleza.business.home.comment.model.CommentListState
import com.fenleza.business.home.comment.model.CommentListViewModel
import com.bytedance.assem.arch.extensions.Success
import com.bytedance.assem.arch.extensions.assemViewModel
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.arch.viewModel.DisposableHandle
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.extensions.setThrottledClickListener
import com.bytedance.flow.butterfly.input.CommentInputFragment
import com.bytedance.flow.butterfly.input.InputEntity
import com.bytedance.flow.butterfly.input.KeyBoardType
import com.bytedance.flow.butterfly.input.view.EmojiTextView
import com.bytedance.flow.butterfly.mob.CommentTracker
import com.bytedance.flow.butterfly.service.IPraiseService
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.news.common.service.manager.ktx.ServiceLocator
import com.bytedance.provider.ProviderExtensions
import com.bytedance.tux.util.dpToPx
import kotlin.math.roundToInt

/**
 * Implements CommentInputAbility so other components can reach this input through the fragment's
 * provider once registerAbility has run.
 */
class CommentInputAssem : UIContentAssem(), CommentInputAbility {

    /**
     * The list view model comes from fragment scope, while the input view model below uses the
     * default scope.
     */
    private val commentListViewModel: CommentListViewModel by assemViewModel(scope = AssemVMScope.FragmentScope)
    private val inputViewModel: CommentInputViewModel by assemViewModel()

    /**
     * Target of the input: when both ids are null a new top-level comment is written, otherwise a
     * reply.
     */
    private var commentId: Long? = null
    private var replyId: Long? = null
    /**
     * Set by clearInput so the next showInput pops the keyboard even if the target is unchanged,
     * then reset there.
     */
    private var pendingReset = false
    /**
     * Recorded by showInput and passed to tracking as whether the artwork-publish option was
     * offered.
     */
    private var isNewComment = false

    /**
     * Holds only the CreationImage half of each chosen entry; a non-null first element means an
     * image is attached.
     */
    private var selectedImages: List<CreationImage>? = null

    /**
     * Created on first use with all callbacks wired. The JvmName avoids a JVM signature clash
     * between this property's getter and the private getInputFragment() function.
     */
    @get:JvmName("lazyInputFragment")
    private val inputFragment: CommentInputFragment by lazy {
        CommentInputFragment().apply {
            setTextChangedCallback { text ->
                applyCommentText(text)
            }
            setImagesChangedListener { entries ->
                applySelectedImages(entries)
            }
            setPublishListener { text, entries, disclose ->
                sendComment(text, entries, disclose)
            }
            // `this` is the fragment here, so the list ability is found through the fragment's
            // provider.
            setHeightChangedListener { heightPx ->
                scrollToCommentPosition(heightPx, this)
            }
            setDismissListener {
                AssemProviderUtils
                    .getAbility(ProviderExtensions.findProvider(this), CommentListAbility::class.java, null)
                    ?.scrollToPosition(0)
            }
        }
    }

    /**
     * Returns the container's height in pixels, which is 0 before layout.
     */
    override fun getInputMode(): Int = this.containerView.height

    /**
     * Listeners, subscriptions and ability registration all need the inflated containerView, so
     * they run only after super.
     */
    override fun onViewInflated(view: View) {
        super.onViewInflated(view)
        bindViewListeners()
        observeViewModels()
        registerAbility()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterAbility()
    }

    /**
     * Configures the shared fragment for the given target and shows it. Any exception is printed
     * and swallowed, so the id fields may stay unchanged if it fails early.
     */
    override fun showInput(
        commentId: Long?,
        replyId: Long?,
        hint: String?,
        keyBoardType: KeyBoardType,
        clearInput: Boolean
    ) {
        try {
            val isNewComment = commentId == null && replyId == null
            this.isNewComment = isNewComment
            // Looks items up with the new ids, not the fields, which still hold the previous
            // target.
            val (selectedComment, selectedReply) = findSelectedPair(commentId, replyId)
            val inputFragment = getInputFragment()
            val contentHint = if (commentId == null && replyId == null) {
                ResourceStrings.getString(R.string.comment_input_hint)
            } else {
                // A reply hint is built around the given name, with null shown as empty text.
                ResourceStrings.getString(R.string.comment_reply_hint, hint ?: "")
            }
            // The keyboard pops only when the target changed or a reset is pending. For example,
            // tapping the same comment twice with no clearInput in between gives true, then false.
            val focus = pendingReset || this.commentId != commentId || this.replyId != replyId
            inputFragment.setInputEntity(
                InputEntity(
                    disableEnterExitAnim = false,
                    disableEmoji = false,
                    enableImageComment = true,
                    hint = contentHint,
                    autoPopKeyBoard = focus,
                    keyBoardType = keyBoardType,
                    enablePublishArtwork = isNewComment,
                    isClearInput = clearInput,
                    comment = selectedComment,
                    reply = selectedReply
                )
            )
            // The fields are updated only after the comparison above, which needs the previous
            // target.
            this.commentId = commentId
            this.replyId = replyId
            pendingReset = false

            // Shown in the host fragment's child manager under a fixed tag; if no host fragment is
            // found, nothing is shown.
            AssemProviderUtils.findFragment(this)
                ?.childFragmentManager
                ?.apply {
                    getInputFragment().show(this, "comment_input")
                }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Handle of the one-shot subscription started by hideInput.
     */
    private var commentDisposable: DisposableHandle? = null

    override fun hideInput() {
        // Drops an earlier pending wait so only one subscription is alive at a time.
        if (commentDisposable?.isDisposed != true) {
            commentDisposable?.dispose()
        }
        // Waits for the next list refresh, then reopens the input if the list asks for it.
        commentDisposable = commentListViewModel.selectSubscribe(CommentListState::refreshState) {
            // Disposes itself first so the callback acts once per hideInput call.
            commentDisposable?.dispose()
            if (commentListViewModel.isListEmpty()) {
                showInput()
            }
        }
    }

    /**
     * Marks a pending reset and clears the fragment's text and images as well as the bar's own
     * text.
     */
    override fun clearInput() {
        pendingReset = true
        selectedImages = null
        getInputFragment().clearInput()
        getInputFragment().resetImages()
        containerView.findViewById<EmojiTextView>(R.id.comment_input_text)?.setText("")
    }

    /**
     * dismissAllowingStateLoss avoids the exception a plain dismiss throws after state is saved;
     * other errors are printed and ignored.
     */
    fun dismissInput() {
        try {
            getInputFragment().dismissAllowingStateLoss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * entranceType values come from bindViewListeners: 1 for the bar, 2 for the emoji button, 3
     * for the image button.
     */
    private fun reportClick(entranceType: Int) {
        val (comment, replay) = findSelectedPair()
        CommentTracker.reportCommentInputClick(
            requireContext(),
            commentListViewModel.getArtwork(),
            comment,
            replay,
            entranceType
        )
    }

    private fun mobSend(
        content: String,
        selectImage: CreationRecord?,
        creationImage: CreationImage?,
        isNewComment: Boolean,
        disclose: Boolean
    ) {
        // The ids are captured now so the branch below reflects the target at send time, although
        // findSelectedPair inside the coroutine reads the fields when it runs.
        val lastCommentId = commentId
        val lastReplayId = replyId
        lifecycleScope.launchSafely {
            val (comment, replay) = findSelectedPair()
            // A new comment gets a post report plus a positive-action record; a reply gets a
            // comment event instead.
            if (lastCommentId == null && lastReplayId == null) {
                requireContext().let {
                    CommentTracker.reportPostComment(
                        it,
                        comment,
                        replay,
                        content,
                        selectImage,
                        creationImage,
                        isNewComment,
                        disclose
                    )
                    ServiceLocator.getService(IPraiseService::class)?.recordPositiveAction()
                }
            } else {
                CommentTracker.reportCommentEvent(
                    requireContext(),
                    comment = comment,
                    reply = replay,
                    caption = content,
                    replyImage = creationImage,
                    syncPublishAvailable = isNewComment,
                    syncPublishEnabled = disclose
                )
            }
        }
    }

    private fun bindViewListeners() {
        containerView.findViewById<EmojiTextView>(R.id.comment_input_text)?.hint =
            ResourceStrings.getString(R.string.comment_input_hint)
        containerView.findViewById<ImageView>(R.id.comment_input_emoji_button)?.setMargins(dpToPx(10).roundToInt())
        containerView.findViewById<ImageView>(R.id.comment_input_emoji_button)?.setThrottledClickListener {
            showInput(keyBoardType = KeyBoardType.Emoji)
            reportClick(2)
        }
        // The image button also opens the emoji keyboard type but clears the input first.
        containerView.findViewById<ImageView>(R.id.comment_input_image_button)?.setThrottledClickListener {
            showInput(keyBoardType = KeyBoardType.Emoji, clearInput = true)
            reportClick(3)
        }
        containerView.findViewById<LinearLayout>(R.id.comment_input_container)?.setThrottledClickListener() {
            showInput()
            reportClick(1)
        }
    }

    private fun observeViewModels() {
        selectSubscribe(inputViewModel, CommentInputState::commentState) {
            // On success the input is cleared and dismissed, the comment is added to the list, and
            // the list scrolls to the position the callback returns.
            if (it is Success<*>) {
                clearInput()
                dismissInput()
                // The cast assumes a Success here carries CommentData; any other value type
                // throws.
                commentListViewModel.addComment(it.value as CommentData, {
                    scrollToComment(it)
                })
            }
        }

        selectSubscribe(inputViewModel, CommentInputState::replayState) {
            if (it is Success<*>) {
                clearInput()
                dismissInput()
                commentListViewModel.addReply(it.value as ReplyData)
            }
        }

        // A null response means nothing was published yet and is skipped.
        selectSubscribe(inputViewModel, CommentInputState::publishResp) { response ->
            if (response == null) {
                return@selectSubscribe
            }
            val (commentItem, replayItem) = commentAndReplyOf()
            requireContext().let {
                // Passes the comment result only when commentState is currently a Success, else
                // null.
                CommentTracker.reportPublishSuccess(
                    it,
                    commentItem,
                    replayItem,
                    commentListViewModel.getArtwork(),
                    (inputViewModel.getState().commentState as? Success)?.value,
                    response,
                    selectedImagesOf()
                )
            }
        }

    }

    // Keeps the image prefix at the start of the text only while an image is selected.
    private fun updateReplyPrefix() {
        val prefix = ResourceStrings.getString(R.string.comment_image_prefix)
        val current = containerView.findViewById<EmojiTextView>(R.id.comment_input_text)?.text?.toString().orEmpty()
        // A null or empty list counts as no image.
        val hasImage = selectedImages?.firstOrNull() != null
        if (hasImage) {
            if (!current.startsWith(prefix)) {
                containerView.findViewById<EmojiTextView>(R.id.comment_input_text)?.setText(prefix + current)
            }
        } else {
            // Because the text starts with the prefix, replaceFirst removes exactly that leading
            // copy: prefix P and text "Phi" give "hi".
            if (current.startsWith(prefix)) {
                containerView.findViewById<EmojiTextView>(R.id.comment_input_text)
                    ?.setText(current.replaceFirst(prefix, ""))
            }
        }
    }

    /**
     * Does nothing when no host fragment or provider is found.
     */
    private fun registerAbility() {
        AssemProviderUtils.findFragment(this)
            ?.let { ProviderExtensions.findProvider(it) }
            ?.let { AssemProviderUtils.providerAbility(it, this, CommentInputAbility::class.java) }
    }

    private fun unregisterAbility() {
        AssemProviderUtils.findFragment(this)
            ?.let { ProviderExtensions.findProvider(it) }
            ?.let { AssemProviderUtils.unregisterAbility(it, CommentInputAbility::class.java) }
    }

    /**
     * Each lookup takes the first matching item. A null id matches only items whose own comment or
     * reply, or its id, is null. The ids default to the fields.
     */
    private fun findSelectedPair(
        commentId: Long? = this.commentId,
        replyId: Long? = this.replyId
    ): Pair<Comment?, Reply?> {
        // The two scans are independent, so the reply found is not checked to belong to the
        // comment found.
        val selectedCommentItem = commentListViewModel.currentList()
            ?.find { it is CommentPrimaryItem && it.comment?.id == commentId } as? CommentPrimaryItem
        val selectedReplyItem = commentListViewModel.currentList()
            ?.find { it is CommentReplyItem && it.reply?.id == replyId } as? CommentReplyItem
        return selectedCommentItem?.comment to selectedReplyItem?.reply
    }

    private fun commentAndReplyOf(): Pair<Comment?, Reply?> = findSelectedPair()

    private fun inputViewModelOf(): CommentInputViewModel = inputViewModel

    private fun getInputFragment(): CommentInputFragment = inputFragment

    private fun selectedImagesOf(): List<CreationImage>? = selectedImages

    /**
     * Writes the text first, then lets the prefix rule adjust it, which may set the text a second
     * time.
     */
    private fun applyCommentText(text: String) {
        containerView.findViewById<EmojiTextView>(R.id.comment_input_text)?.setText(text)
        updateReplyPrefix()
    }

    private fun applySelectedImages(entries: List<Pair<CreationRecord, CreationImage>>?) {
        // A null entries list clears the selection to null.
        selectedImages = entries?.map { it.second }
        updateReplyPrefix()
    }

    /**
     * Only the first entry goes to tracking; the view model receives the full list.
     */
    private fun sendComment(
        text: String,
        entries: List<Pair<CreationRecord, CreationImage>>?,
        disclose: Boolean
    ) {
        val first = entries?.firstOrNull()
        mobSend(text, first?.first, first?.second, isNewComment, disclose)
        // Uses the same both-null rule as showInput to choose between a new comment and a reply.
        if (commentId == null && replyId == null) {
            inputViewModelOf().sendComment(text, entries, disclose)
        } else {
            // replyId may be null here when replying directly to a comment.
            inputViewModelOf().sendReply(commentId, replyId, text, entries)
        }
    }

    /**
     * Scrolls the list ability found through this component's provider to the given position.
     */
    private fun scrollToComment(position: Int) {
        AssemProviderUtils
            .getAbility(AssemProviderUtils.findProvider(this), CommentListAbility::class.java, null)
            ?.scrollTopPosition(position)
    }

    /**
     * First scrolls by the input's height, then brings the target cell to the top. For example,
     * with 5 items, index 3 and height 800, both calls run.
     */
    private fun scrollToCommentPosition(heightPx: Int, fragment: CommentInputFragment) {
        val scrollIndex = commentListViewModel.getCellIndex(commentId, replyId)
        // A negative index means the target cell is not in the list.
        if (scrollIndex < 0) {
            return
        }
        // Lists of two items or fewer are left unscrolled.
        if ((commentListViewModel.currentList()?.size ?: 0) <= 2) {
            return
        }
        AssemProviderUtils
            .getAbility(ProviderExtensions.findProvider(fragment), CommentListAbility::class.java, null)
            ?.scrollToPosition(heightPx)
        AssemProviderUtils
            .getAbility(ProviderExtensions.findProvider(fragment), CommentListAbility::class.java, null)
            ?.scrollTopPosition(scrollIndex)
    }
}
