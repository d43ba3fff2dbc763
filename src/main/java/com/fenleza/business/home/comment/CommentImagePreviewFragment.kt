/*
 * Shows a comment's images full screen in a swipeable pager, with a header, a page indicator and a
 * comment bar for the author, the text and a like button. Callers set `images`, `sourceRect` and
 * either `commentItem` or `replyItem` before the dialog is shown. `onViewCreated` dismisses at
 * once when there are no images; otherwise it fills the pager, binds the comment, registers
 * callbacks and starts the enter transition from a rect given by `computeItemRect`. The adapter's
 * transition listener drives the black background's alpha and the overlay, and dismisses the
 * dialog when a state-2 transition ends. Like state lives in `liked` and `likeCount`, refreshed by
 * `CommentLikeHelper` updates that match the comment id.
 */
package com.fenleza.business.home.comment

import android.app.Dialog
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.ImageStatus
import butterfly.api.common.resource.kotlin.Image
import butterfly.api.common.user.kotlin.UserInfo

import com.fenleza.business.home.R
import com.fenleza.business.home.comment.cell.CommentPrimaryItem
import com.fenleza.business.home.comment.cell.CommentReplyItem
import com.fenleza.fly.roma.UserHomePageSchemeModel
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.framework.base.page.BaseActivity
import com.bytedance.flow.butterfly.framework.base.page.BaseStatisticsDialogFragment
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.imageviewer.setImage
import com.bytedance.flow.butterfly.platform_xspace.R as PlatformR
import com.bytedance.flow.butterfly.report.getReportPath
import com.bytedance.flow.butterfly.route2.routeModel
import com.bytedance.flow.butterfly.social.interactive.CommentLikeHelper
import com.bytedance.flow.butterfly.social.interactive.CommentLikeStatus
import com.bytedance.flow.butterfly.utils.toShortDisplayStr
import com.bytedance.flow.butterfly.widget.pageIndicator.BFPageIndicatorView
import com.bytedance.flow.butterfly.widget.preview.PreviewImageAdapter
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.photodraweeview.ImageBoundsProvider
import com.bytedance.photodraweeview.SetType
import com.bytedance.photodraweeview.transition.TransitionListener
import com.bytedance.photodraweeview.transition.TransitionPhotoDraweeView
import com.bytedance.photodraweeview.transition.TransitionUtils
import com.bytedance.tux.dialog.DialogLifecycleBinder
import com.bytedance.tux.util.getStatusBarHeight
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.util.dpToPx
import com.bytedance.tux.util.resolveColor
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.ss.android.agilelogger.ALog

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

import org.json.JSONObject

class CommentImagePreviewFragment : BaseStatisticsDialogFragment() {
    /**
     * Each avatar request is resized to a 36dp square, so the decoded bitmap fits the small
     * avatar; at density 3 that is 108 by 108 pixels.
     */
    private object AvatarRequestConfigurer {
        fun applyAvatarRequest(builder: ImageRequestBuilder) {
            builder.setLocalThumbnailPreviewsEnabled(true)
            val size = 36.dpToPx().roundToInt()
            builder.setResizeOptions(ResizeOptions(size, size))
        }
    }

    /**
     * True from `onTransitionStart` to `onTransitionEnd` of the adapter's transition listener.
     */
    private var transitioning = false
    /**
     * Fallback screen rect for enter and restore transitions when no item view is found; if this
     * is also null, an empty Rect is used.
     */
    var sourceRect: Rect? = null
    var recyclerView: RecyclerView? = null
        private set
    var commentItem: CommentPrimaryItem? = null
    var replyItem: CommentReplyItem? = null
    /**
     * Local copy of the like state, written by `bindCommentItem` and `updateLikeState` and read by
     * the like button's click handler.
     */
    private var liked = false
    private var likeCount = 0L
    /**
     * Must be non-empty by `onViewCreated`, or the dialog dismisses itself before anything is
     * bound.
     */
    var images: List<Image> = emptyList()
    /**
     * Only values above -1 make `populate` jump to a page; -1 leaves the pager on its first page.
     */
    private var initialPosition = -1
    /**
     * Runs on every change, so the overlay comes back as soon as the offset is 1.1 or less and the
     * gesture is not multi-finger scaling; an offset of 1.05 keeps it and 1.2 hides it.
     */
    private val adapter = PreviewImageAdapter { slideOffset, type ->
        // hide the overlay while the image is zoomed in or scaled with several fingers
        if (slideOffset > 1.1f || type === SetType.MULTI_FINGER_SCALE) {
            hideOverlay()
        } else {
            showOverlay()
        }
    }

    /**
     * Picks a screen rect and then moves it into preview-area coordinates; the preview area runs
     * from 9.5% to 73.5% of screen height. With a 2000px screen the area starts at y 190, so an
     * item at top 500 maps to top 310 with the same size. A null position skips the lookup and
     * uses sourceRect or an empty Rect.
     */
    private fun computeItemRect(position: Int?) = (position?.let {
        // finds the correct image for enter transition
        val rv = recyclerView
        // Null when that position is not laid out, for example after scrolling off screen;
        // `sourceRect` is used then.
        val vh = rv?.layoutManager?.findViewByPosition(it)
        vh?.let {
            // use the full view bounds since we know the entire view corresponds to an image
            TransitionUtils.getViewRect(vh)
        } ?: sourceRect
    } ?: sourceRect ?: Rect())
    .let {
        // Offset the rect so that its origin is the preview area, not the screen
        val transformed = Rect(
            0, (0.095f * ScreenUtils.getScreenHeight(DisplayUtils.getAppContext())).toInt(),
            ScreenUtils.getScreenWidth(DisplayUtils.getAppContext()), (0.735f * ScreenUtils.getScreenHeight(DisplayUtils.getAppContext())).toInt()
        )
        // Only the preview area's top-left is subtracted, so the rect keeps its width and height;
        // the left offset is 0, so x is unchanged.
        val virtualImageRect = Rect(
            it.left - transformed.left,
            it.top - transformed.top,
            it.left - transformed.left + it.width(),
            it.top - transformed.top + it.height()
        )
        virtualImageRect
    }

    /**
     * Null ids become 0 and a null like becomes false. The page name is taken only when the top
     * activity is a `BaseActivity`; otherwise it is null.
     */
    private fun reportLikeEvent(info: UserInfo?, liked: Boolean?, likeCount: Long?, artId: Long?, commentId: Long?) {
        CommentLikeHelper.doLike(
            CommentLikeStatus(
            artworkId = artId ?: 0L,
            commentId = commentId ?: 0L,
            like = (liked == true),
            likeCount = likeCount,
            userId = info?.userId ?: 0L,
            mobPageName = ActivityStack.getValidTopActivity().let { if(it is BaseActivity)  it.getReportPath() else null }
        ))
    }

    /**
     * Shows the comment bar and fills the avatar, name and text. A tap on the avatar group opens
     * the author's home page and logs a profile click. It also sets the close icon.
     */
    private fun bindComment(info: UserInfo?, text: String?, artworkId: Long?, commentId: Long?) {
        view?.findViewById<LinearLayout>(R.id.commentLayout)?.visible()
        view?.findViewById<SimpleDraweeView>(R.id.commentAvator)?.let {
            it.setImage(info?.avatar, ImageType.SMALL, configureRequest = AvatarRequestConfigurer::applyAvatarRequest)
        }
        view?.findViewById<TuxTextView>(R.id.commentName)?.setText(info?.screenName)
        view?.findViewById<LinearLayout>(R.id.commentAvatorGroup)?.setDebouncedClickListener {
            openHomePage(info?.userId?.toString())
            trackProfileClick()
        }
        // Non-empty text gets a ": " prefix, so "nice" becomes ": nice"; null or empty text is
        // passed as it is.
        view?.findViewById<TuxTextView>(R.id.commentText)?.setText(if (text.isNullOrEmpty()) text else ": $text")
        updateLikeState(liked, likeCount)
        // The click logs the intended new state (`!liked`) and hands the current fields to
        // `CommentLikeHelper`. The icon and count here change only through `updateLikeState`,
        // which the observer in `bindCommentItem` calls.
        view?.findViewById<ImageView>(R.id.commentLikeButton)?.setDebouncedClickListener {
            sendLikeAction(!liked)

            reportLikeEvent(info, liked, likeCount, artworkId, commentId)
        }
        view?.findViewById<AppCompatImageView>(R.id.clear)?.setImageResource(PlatformR.drawable.ic_preview_close)
    }

    /**
     * Stores the raw state, then sets the icon, the colour and the count text. A liked item with a
     * count of 0 or less shows "1", while the stored `likeCount` stays 0. An unliked item with 0
     * shows empty text. The local `likeCount` below shadows the field.
     */
    private fun updateLikeState(liked: Boolean?, likeCount: Long?) {
        this.liked = liked == true
        this.likeCount = likeCount ?: 0L

        if (liked == true) {
            view?.findViewById<ImageView>(R.id.commentLikeButton)?.setImageResource(PlatformR.drawable.ic_comment_liked)
            view?.findViewById<BFTextView>(R.id.commentLikeCount)?.setTextColor(Color.parseColor("#FF5035"))
        } else {
            view?.findViewById<ImageView>(R.id.commentLikeButton)?.setImageResource(PlatformR.drawable.ic_comment_like)
            // Falls back to black when the fragment has no context.
            view?.findViewById<BFTextView>(R.id.commentLikeCount)?.setTextColor(context?.resolveColor(R.attr.textPrimary) ?: Color.BLACK)
        }

        val likeCount = if (liked == true && (likeCount ?: 0L) <= 0L) 1L else (likeCount ?: 0L)
        view?.findViewById<BFTextView>(R.id.commentLikeCount)?.setText(
            if (likeCount > 0L) likeCount.toShortDisplayStr() else ""
        )
    }

    private fun openHomePage(userId: String?) {
        // A null user id is routed as an empty string.
        UserHomePageSchemeModel(userId ?: "").routeModel(context)
    }

    private fun trackProfileClick() {
        CommonEventTracker.trackWithContext("click_profile", JSONObject().apply {
            put("profile_scene", "comment_img")
        }, context = context)
    }

    /**
     * Only logs an analytics event, with `action_type` 1 for like and 0 for unlike; it does not
     * change the like state.
     */
    private fun sendLikeAction(like: Boolean) {
        CommonEventTracker.trackWithContext("click_artwork_comment_like", JSONObject().apply {
            put("action_type", if (like) 1 else 0)
        }, context = context)
    }

    override fun getPageName(): String {
        return "artwork_comment_image"
    }

    override fun isAutoReportEnabled(): Boolean {
        return true
    }

    /**
     * The key listener consumes only the back key's ACTION_UP, which keeps the dialog's default
     * back handling from acting on it. Instead it calls `resetTransition` on the current page's
     * photo view. Back key-down returns false and is not consumed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnKeyListener { d, keyCode, event ->
                return@setOnKeyListener (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP).also {
                    if (it) {
                        // ViewPager2's first child is its internal RecyclerView. If the current
                        // page's view is not laid out, nothing is reset, but the key event is
                        // still consumed.
                        val currentPosition = findViewById<ViewPager2>(R.id.viewPager)?.currentItem ?: 0
                        (findViewById<ViewPager2>(R.id.viewPager)?.getChildAt(0) as? RecyclerView)?.layoutManager?.findViewByPosition(currentPosition)
                            ?.findViewById<TransitionPhotoDraweeView>(PlatformR.id.publish_big_image_preview_item_image)?.resetTransition()
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(PlatformR.layout.fragment_comment_image_preview, container, false)
    }

    override fun onStart() {
        super.onStart()
        // disable default dim. Our overlay will dim BG instead
        dialog?.window?.setDimAmount(0f)
        DialogLifecycleBinder.bind(this).setColor(Color.BLACK).build().commit()
    }

    /**
     * The order matters: `populate` attaches the adapter and items before `setupTransition` starts
     * the enter transition on them. The status bar spacer is sized first, so the header sits below
     * the system bar.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (images.isEmpty()) {
            dismissAllowingStateLoss()
        } else {
            view.findViewById<View>(R.id.statusBar)?.layoutParams?.run {
                this.height = requireContext().getStatusBarHeight()
            }
            populate()
            registerListeners()
            setupTransition()
        }
    }

    /**
     * Each Image is wrapped as a `CreationImage` with zero ids and `Succeed` status. The initial
     * page is set without animation, and the indicator is synced to it.
     */
    private fun populate() {
        view?.findViewById<ViewPager2>(R.id.viewPager)?.adapter = adapter
        adapter?.setItems(images.map {
            CreationImage(0L, it, ImageStatus.Succeed, 0L, 0L)
        })
        if (initialPosition > -1) {
            view?.findViewById<ViewPager2>(R.id.viewPager)?.setCurrentItem(initialPosition, false)
            view?.findViewById<BFPageIndicatorView>(R.id.indicator)?.onPageSelected(initialPosition)
        }
        // The data observer is registered only later, in `registerListeners`, so the indicator is
        // refreshed here by hand with `images.size`.
        adapter.notifyDataSetChanged()
        view?.findViewById<BFPageIndicatorView>(R.id.indicator)?.refresh(images.size)
        view?.findViewById<AppCompatImageView>(R.id.clear)?.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }

        bindCommentItem()
    }

    /**
     * Later full data changes refresh the indicator. Each page change scrolls `recyclerView` to
     * the same position, so `computeItemRect` can find that item's view for the restore
     * transition.
     */
    private fun registerListeners() {
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                view?.findViewById<BFPageIndicatorView>(R.id.indicator)?.refresh(adapter.itemCount)
            }
        })
        view?.findViewById<ViewPager2>(R.id.viewPager)?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                recyclerView?.scrollToPosition(position)
                view?.findViewById<BFPageIndicatorView>(R.id.indicator)?.onPageSelected(position)
            }
        })
    }

    /**
     * The comment bar starts hidden and is shown only when author info exists. Each field prefers
     * `commentItem` over `replyItem`. For `liked`, a non-null comment is used even when its
     * `userDigg` is null, which gives false without falling back to the reply. The observer
     * ignores statuses whose comment id is 0 or differs from this comment's id.
     */
    private fun bindCommentItem() {
        view?.findViewById<LinearLayout>(R.id.commentLayout)?.gone()
        val firstImageId: Long? = this.commentItem?.artworkId ?: this.replyItem?.artworkId
        val commentId: Long? = this.commentItem?.comment?.id ?: this.replyItem?.reply?.id

        val info = this.commentItem?.comment?.userInfo ?: this.replyItem?.reply?.userInfo
        val text = this.commentItem?.comment?.text ?: this.replyItem?.reply?.text
        val comment = this.commentItem?.comment
        liked = (if (comment != null) comment.userDigg else this.replyItem?.reply?.userDigg) == true
        likeCount = this.commentItem?.comment?.likeCount ?: this.replyItem?.reply?.diggCount ?: 0L

        if (info != null) {
            CommentLikeHelper.observe(viewLifecycleOwner) {
                if (it != null && it.commentId != 0L && commentId != null && it.commentId == commentId) {
                    updateLikeState(it.like, it.likeCount)
                }
            }
            bindComment(info, text, firstImageId, commentId)
        }
    }

    /**
     * Alpha 0 hides the header, indicator and comment bar without changing layout; the views can
     * still receive touches.
     */
    private fun hideOverlay() {
        view?.findViewById<RelativeLayout>(R.id.headerLayout)?.alpha = 0f
        view?.findViewById<BFPageIndicatorView>(R.id.indicator)?.alpha = 0f
        view?.findViewById<LinearLayout>(R.id.commentLayout)?.alpha = 0f
    }

    private fun showOverlay() {
        view?.findViewById<RelativeLayout>(R.id.headerLayout)?.alpha = 1f
        view?.findViewById<BFPageIndicatorView>(R.id.indicator)?.alpha = 1f
        view?.findViewById<LinearLayout>(R.id.commentLayout)?.alpha = 1f
    }

    /**
     * The listener turns transition state and progress into background alpha. State 0 follows
     * progress. State 1 rises from `baseAlpha` to 1; with a base of 0.6 and progress 0.5, alpha is
     * 0.8. State 2 falls from `baseAlpha` to 0, giving 0.3 in the same case. State 3 gives 1 minus
     * progress clamped to 0..1. Any other state gives 1.
     */
    private fun setupTransition() {
        adapter.internalTransitionListener = (object : TransitionListener {
            private val background = ColorDrawable(Color.BLACK)

            private var currentAlpha = 1.0f
            private var baseAlpha = 1.0f // background alpha that later transitions start from
            override fun onTransitionProgress(transitionState: Int, progress: Float) {
                ALog.i("CommentImagePreviewFragment", "onTransitionChanged: $transitionState, $progress")
                currentAlpha = when (transitionState) {
                    0 -> progress
                    1 -> baseAlpha + (1 - baseAlpha) * progress
                    2 -> baseAlpha * (1 - progress)
                    3 -> 1 - min(1f, max(progress, 0f))
                    else -> 1f
                }
                // `mutate` keeps alpha changes to this drawable separate from any drawable that
                // shares its state; alpha is scaled to 0..255, so 0.8 becomes 204.
                view?.findViewById<ConstraintLayout>(R.id.commentLightbox)?.background = background.mutate().apply {
                    alpha = (currentAlpha * 255).toInt()
                }
            }

            // The overlay stays hidden for the whole transition, whatever its state.
            override fun onTransitionStart(state: Int) {
                ALog.i("CommentImagePreviewFragment", "onTransitionBegin: $state")
                transitioning = true
                hideOverlay()
            }

            override fun onTransitionEnd(state: Int) {
                ALog.i("CommentImagePreviewFragment", "onTransitionEnd: $state")
                transitioning = false
                when (state) {
                    // Ending a state-2 transition hides the lightbox and closes the dialog.
                    2 -> {
                        view?.findViewById<ConstraintLayout>(R.id.commentLightbox)?.gone()
                        dismissAllowingStateLoss()
                    }
                    3 -> {
                        // Later transitions start from the alpha where this one stopped.
                        baseAlpha = currentAlpha
                        showOverlay()
                    }
                    else -> {
                        showOverlay()
                    }
                }
            }
        })

        // Position -1 with a null position makes the enter transition start from `sourceRect`, or
        // from an empty Rect.
        adapter.startEnterTransition(-1, computeItemRect(null))
        adapter.singleTagDismissEnabled = true
        // Gives the adapter per-position bounds through `computeItemRect`, and the page count,
        // which is 0 when the view is gone.
        adapter.restoreTransitionProvider = (object : ImageBoundsProvider {
            override fun getBounds(position: Int): Rect {
                return computeItemRect(position)
            }

            override fun getPageCount(): Int? {
                return view?.findViewById<ViewPager2>(R.id.viewPager)?.adapter?.itemCount ?: 0
            }
        })
    }
}
