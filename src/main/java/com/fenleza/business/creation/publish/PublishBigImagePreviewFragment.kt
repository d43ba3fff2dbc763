/*
 * Shows a list of images full screen in a dialog, one page per image, with a zoom-aware control
 * bar, a delete flow that reports removals to the caller, a page indicator and video pausing on
 * page changes. The caller sets images and the public fields before the view is created.
 * onViewCreated then runs setupViews, bindListeners and setupTransitions in that order. The
 * adapter's transition callbacks drive the black background alpha and the visibility of the
 * controls. Deleting replaces images, pushes the new list into the adapter and reports the removed
 * image through onImageRemoved.
 */
package com.fenleza.business.creation.publish

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import butterfly.api.aigc.creation.kotlin.CreationImage

import com.bytedance.butterfly.player.simplayer.SimPlayerController
import com.bytedance.butterfly.player.simplayer.SimPlayerFactory
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.invisible
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.framework.base.page.BaseDialogFragment
import com.bytedance.flow.butterfly.guix.dialog.DialogBuilder2
import com.bytedance.flow.butterfly.guix.dialog.action.ActionButtonGroup
import com.bytedance.flow.butterfly.guix.dialog.action.BFDialogActionType
import com.bytedance.flow.butterfly.guix.dialog.action.DialogAction
import com.bytedance.flow.butterfly.guix.dialog.action.buttonGroup
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.widget.pageIndicator.BFPageIndicatorView
import com.bytedance.flow.butterfly.widget.preview.PreviewImageAdapter
import com.bytedance.flow.butterfly.widget.preview.PublishPreviewImageViewHolder
import com.bytedance.flow.butterfly.widget.video.ArtworkVideoResourceContainer
import com.bytedance.photodraweeview.ImageBoundsProvider
import com.bytedance.photodraweeview.SetType
import com.bytedance.photodraweeview.transition.TransitionListener
import com.bytedance.photodraweeview.transition.TransitionPhotoDraweeView
import com.bytedance.photodraweeview.transition.TransitionUtils
import com.bytedance.tux.dialog.DialogLifecycleBinder
import com.ss.android.agilelogger.ALog
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster

import org.json.JSONObject

import kotlin.math.max
import kotlin.math.min

class PublishBigImagePreviewFragment : BaseDialogFragment() {

    private val logTag = "PublishBigImagePreviewFragment"

    /**
     * Fallback source rectangle for transitions, used for the enter animation and whenever the
     * matching cell in recyclerView cannot be found.
     */
    var thumbnailRect: Rect? = null
    /**
     * External list whose cells are looked up at page index plus one to get per-page exit bounds,
     * and which is scrolled to follow the pager.
     */
    var recyclerView: RecyclerView? = null
    /**
     * True between a transition's start and end callbacks.
     */
    private var transitioning = false
    var images: List<CreationImage> = emptyList()
    var onImageRemoved: ((CreationImage) -> Unit)? = null
    /**
     * The indicator is shown only when this is true and more than one image remains.
     */
    var indicatorEnabled = false
    /**
     * Matched by equality against images to pick the starting page.
     */
    var initialImage: CreationImage? = null

    private val adapter =
        PreviewImageAdapter(ScaleChangeListener())

    /**
     * Hides the controls once the image is zoomed past 1.1 or a multi-finger scale is in progress.
     * For example, scale 1.05 from a single-finger gesture shows them again.
     */
    private inner class ScaleChangeListener : (Float, SetType) -> Unit {
        override fun invoke(scale: Float, setType: SetType) {
            if (scale > 1.1f || setType == SetType.MULTI_FINGER_SCALE) {
                hideControls()
            } else {
                showControls()
            }
        }
    }

    /**
     * Logs the delete click with the current image id, then asks for confirmation. The log is
     * skipped if the pager is missing, but the dialog still opens.
     */
    private inner class DeleteClickListener : (View) -> Unit {
        override fun invoke(clicked: View) {
            val context = this@PublishBigImagePreviewFragment.context ?: return
            val pager = view?.findViewById<ViewPager2?>(R.id.publish_preview_viewpager)
            if (pager != null) {
                val currentImage = images.getOrNull(pager.currentItem)
                CommonEventTracker.trackWithContext(
                    "click_publish_image_delete",
                    JSONObject().apply { put("image_id", currentImage?.imgId) },
                    context = activity
                )
            }
            DialogBuilder2(context).setTitle(
                DisplayUtils.appContext.getString(
                    R.string.publish_preview_delete_title
                )
            ).buttonGroup(
                DeleteDialogActions(this@PublishBigImagePreviewFragment)
            ).build().show()
        }
    }

    /**
     * Dismisses at once, without the exit transition that the adapter's dismiss path runs.
     */
    private inner class CloseClickListener : (View) -> Unit {
        override fun invoke(clicked: View) {
            dismissAllowingStateLoss()
        }

    }

    /**
     * Builds the confirmation buttons. Cancel has no handler of its own, and only the primary
     * button deletes the current page.
     */
    private class DeleteDialogActions(val fragment: PublishBigImagePreviewFragment) :
        (ActionButtonGroup) -> Unit {
        override fun invoke(buttonGroup: ActionButtonGroup) {
            buttonGroup.addButton(
                R.string.publish_preview_delete_cancel,
                BFDialogActionType.SECONDARY
            )
            buttonGroup.addButton(
                R.string.publish_preview_delete_confirm,
                BFDialogActionType.PRIMARY,
                DeleteConfirmHandler(fragment)
            )
        }

        private class DeleteConfirmHandler(val fragment: PublishBigImagePreviewFragment) :
            (DialogAction) -> Unit {
            override fun invoke(action: DialogAction) {
                fragment.deleteCurrentImage()
            }
        }
    }

    // Source rect of the thumbnail, relative to the preview area (9.5%..73.5% of the screen height)
    private fun computeTransitionRect(currentIndex: Int?): Rect {
        // A null index means the enter transition, which has no page to look up.
        val trueSourceRect = if (currentIndex == null) {
            thumbnailRect ?: Rect()
        } else {
            // The list's cell for a page sits one position after the page index. When that cell is
            // not laid out, the thumbnail rect is used.
            val currentView = recyclerView?.layoutManager?.findViewByPosition(
                currentIndex + 1
            )
            if (currentView == null) {
                thumbnailRect ?: Rect()
            } else {
                TransitionUtils.getViewRect(currentView)
            }
        }

        // Target area in screen pixels. For a 2000 px tall screen it runs from y=190 to y=1470.
        val destRect = Rect(
            0,
            (ScreenUtils.getScreenHeight(DisplayUtils.appContext) * 0.095f).toInt(),
            ScreenUtils.getScreenWidth(DisplayUtils.appContext),
            (ScreenUtils.getScreenHeight(DisplayUtils.appContext) * 0.735f).toInt(),
        )

        // Moves the source into the target area's coordinates while keeping its size. For example,
        // a source at top 500 on that 2000 px screen becomes top 310. Left is unchanged because
        // the target's left is 0.
        val left = trueSourceRect.left - destRect.left
        val top = trueSourceRect.top - destRect.top
        val right = left + trueSourceRect.width()
        val bottom = top + trueSourceRect.height()
        return Rect(left, top, right, bottom)
    }

    /**
     * Only alpha changes, so the layout does not shift while zooming or animating.
     */
    private fun hideControls() {
        view?.findViewById<RelativeLayout?>(R.id.publish_preview_title_bar)?.alpha = 0f
        view?.findViewById<LinearLayout?>(R.id.publish_preview_delete)?.alpha = 0f
        view?.findViewById<BFPageIndicatorView?>(R.id.publish_preview_indicator)?.alpha = 0f
    }

    private fun showControls() {
        view?.findViewById<RelativeLayout?>(R.id.publish_preview_title_bar)?.alpha = 1f
        view?.findViewById<LinearLayout?>(R.id.publish_preview_delete)?.alpha = 1f
        view?.findViewById<BFPageIndicatorView?>(R.id.publish_preview_indicator)?.alpha = 1f
    }

    private fun setupTransitions() {
        adapter.internalTransitionListener = object : TransitionListener {
            // One drawable is reused and reassigned on every progress tick instead of a new one
            // per frame.
            private val backgroundDrawable = ColorDrawable(Color.BLACK)
            private var currentAlpha = 1f
            // Background alpha recorded at the end of a type 3 transition, which types 1 and 2
            // start from.
            private var settledAlpha = 1f

            override fun onTransitionStart(type: Int) {
                ALog.i(logTag, "onTransitionBegin: $type")
                this@PublishBigImagePreviewFragment.transitioning = true
                hideControls()
            }

            override fun onTransitionEnd(type: Int) {
                ALog.i(logTag, "onTransitionEnd: $type")
                this@PublishBigImagePreviewFragment.transitioning = false
                // At the end of type 2 the root is hidden and the dialog closes. Every other type
                // brings the controls back.
                when (type) {
                    2 -> {
                        val layout = view?.findViewById<ConstraintLayout?>(R.id.publish_preview_root)
                        layout?.gone()
                        dismissAllowingStateLoss()
                    }
                    3 -> {
                        settledAlpha = currentAlpha
                        showControls()
                    }
                    else -> {
                        showControls()
                    }
                }
            }

            override fun onTransitionProgress(type: Int, progress: Float) {
                ALog.i(logTag, "onTransitionChanged: $type, $progress")
                // Background alpha for each transition type
                val v = when (type) {
                    // Worked cases with settledAlpha 0.6 and progress 0.5: type 1 gives 0.8, and
                    // type 2 gives 0.3. For type 3, progress is clamped, so 1.2 gives 0.
                    0 -> progress
                    1 -> settledAlpha + (1 - settledAlpha) * progress
                    2 -> settledAlpha * (1 - progress)
                    3 -> 1 - min(1f, max(progress, 0f))
                    else -> 1f
                }
                currentAlpha = v
                val layout = (view ?: return).findViewById<ConstraintLayout?>(R.id.publish_preview_root)
                if (layout != null) {
                    // mutate keeps the alpha change from reaching other drawables that share this
                    // drawable's state.
                    val bg = backgroundDrawable.mutate()
                    // Converts to the 0..255 range, for example 0.8 becomes 204.
                    bg.alpha = (currentAlpha * 255f).toInt()
                    layout.background = bg
                }
            }
        }
        // Starts the enter animation from the thumbnail rect, with -1 as the page argument.
        adapter.startEnterTransition(-1, computeTransitionRect(null))
        adapter.singleTagDismissEnabled = true
        // Supplies bounds for each page so the closing animation heads back to that page's cell in
        // recyclerView. The page count is 0 once the view is gone.
        adapter.restoreTransitionProvider = object : ImageBoundsProvider {
            override fun getBounds(page: Int): Rect {
                return computeTransitionRect(page)
            }

            override fun getPageCount(): Int {
                return (view?.findViewById<ViewPager2?>(R.id.publish_preview_viewpager) ?: return 0).adapter?.itemCount ?: 0
            }
        }
    }

    private fun setupViews() {
        view?.findViewById<ViewPager2?>(R.id.publish_preview_viewpager)?.adapter = adapter
        // Items are set before setCurrentItem so the target page exists when it is selected.
        adapter.setItems(images)
        val scrollToIndex = images.indexOfFirst { it == initialImage }
        if (scrollToIndex > -1) {
            view?.findViewById<ViewPager2?>(R.id.publish_preview_viewpager)?.setCurrentItem(scrollToIndex, false)
        }
        // The data observer is registered later in bindListeners, so the indicator is refreshed by
        // hand on the next lines.
        adapter.notifyDataSetChanged()
        view?.findViewById<BFPageIndicatorView?>(R.id.publish_preview_indicator)?.refresh(images.size)
        view?.findViewById<BFPageIndicatorView?>(R.id.publish_preview_indicator)?.onPageSelected(scrollToIndex)
        // Stops playback from elsewhere and then lets the starting page play.
        pauseVideos()
        view?.findViewById<LinearLayout?>(R.id.publish_preview_delete)?.visibility = View.VISIBLE
        view?.findViewById<LinearLayout?>(R.id.publish_preview_delete)
            ?.setDebouncedClickListener(this.DeleteClickListener())
        updateIndicatorVisibility()
        view?.findViewById<AppCompatImageView?>(R.id.publish_preview_close)
            ?.setDebouncedClickListener(this.CloseClickListener())
    }

    private fun bindListeners() {
        // Only whole-data change notifications refresh the indicator count here.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                view?.findViewById<BFPageIndicatorView?>(R.id.publish_preview_indicator)
                    ?.refresh(adapter.itemCount)
            }
        })

        view?.findViewById<ViewPager2?>(R.id.publish_preview_viewpager)
            ?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Keeps the external list, the indicator and video playback in step with the
                // visible page.
                override fun onPageSelected(position: Int) {
                    recyclerView?.scrollToPosition(position)
                    view?.findViewById<BFPageIndicatorView?>(R.id.publish_preview_indicator)
                        ?.onPageSelected(position)
                    pauseVideos()
                }
            })
    }

    /**
     * Returns null when the view is gone or the page's holder is not bound. ViewPager2 keeps its
     * pages in an internal RecyclerView, which is its first child.
     */
    private fun getCurrentViewHolder(): PublishPreviewImageViewHolder? {
        val position =
            view?.findViewById<ViewPager2?>(R.id.publish_preview_viewpager)?.currentItem ?: return null

        return ((view?.findViewById<ViewPager2?>(R.id.publish_preview_viewpager) ?: return null).getChildAt(
            0
        ) as? RecyclerView)?.findViewHolderForAdapterPosition(position) as? PublishPreviewImageViewHolder

    }

    /**
     * Removes the image at the current page, updates the adapter and indicator, calls
     * onImageRemoved and shows a toast. It does nothing without a pager or a valid page.
     */
    private fun deleteCurrentImage() {
        val pager = view?.findViewById<ViewPager2?>(R.id.publish_preview_viewpager) ?: return
        val currentItem = pager.currentItem
        val removedImage = images.getOrNull(currentItem) ?: return
        // Filters by imgId, so every entry sharing the removed image's id goes.
        images = images.filter { it.imgId != removedImage.imgId }
        updateIndicatorVisibility()
        // The adapter receives the new list before the removal is announced, so its count already
        // matches the notification.
        adapter.setItems(images)

        if (currentItem > -1) {
            adapter.notifyItemRemoved(currentItem)
        }
        // With at most one image left, the item at position 0 is rebound as well.
        if (images.size <= 1) {
            adapter.notifyItemChanged(0)
        }
        // The callback runs after the adapter is updated and receives the removed image.
        onImageRemoved?.invoke(removedImage)
        TuxToaster.LegacyToast.show(
            DisplayUtils.appContext.getString(
                R.string.publish_preview_deleted
            )
        )

        pauseVideos()
    }

    private fun updateIndicatorVisibility() {
        // Invisible rather than gone, so the indicator keeps its space.
        if (images.size > 1 && indicatorEnabled) {
            view?.findViewById<BFPageIndicatorView?>(R.id.publish_preview_indicator)?.visible()
        } else {
            view?.findViewById<BFPageIndicatorView?>(R.id.publish_preview_indicator)?.invisible()
        }
    }

    private fun notifyCurrentHolder() {
        val holder = getCurrentViewHolder()
        holder?.play()
    }

    /**
     * A controller exists only when the valid top activity implements SimPlayerFactory. A new one
     * is requested on each call.
     */
    private fun findPlayerController(): SimPlayerController? {
        val act = ActivityStack.getValidTopActivity()

        val simPlayerFactory: SimPlayerFactory? = act as? SimPlayerFactory
        return simPlayerFactory?.createFactory()
    }

    /**
     * Stops the shared player and pauses every video container inside the pager, then posts play
     * for the current page so it runs after layout. Nothing is posted once the view is gone.
     */
    private fun pauseVideos() {
        val factory = findPlayerController()
        if (factory != null) {
            factory.stopCurrent()
        }
        (view?.findViewById<ViewPager2?>(R.id.publish_preview_viewpager) ?: return).allViews.forEach {
            if (it is ArtworkVideoResourceContainer) {
                it.pause()
            }
        }
        view?.findViewById<ViewPager2?>(R.id.publish_preview_viewpager)?.post { notifyCurrentHolder() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // 消费返回键
            setOnKeyListener { dialog: DialogInterface?, keyCode: Int, event: KeyEvent? ->
                handleBackKey(this, dialog, keyCode, event)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_publish_big_image_preview, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Turns off the window dim so the background alpha drawn by the transition listener is what
     * shows.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setDimAmount(0f)
        DialogLifecycleBinder.bind(this)
            .setColor(Color.BLACK).build().commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty list closes the dialog before any setup, so later code can rely on images
        // holding at least one item.
        if (images.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }

        // Sizes the spacer to the status bar so the title bar sits below it.
        view.findViewById<View?>(R.id.publish_preview_status_bar)?.layoutParams?.apply {
            this.height = ScreenUtils.statusBarHeight
        }
        // Views are set up before transitions so the adapter is attached when the enter animation
        // starts.
        setupViews()
        bindListeners()
        setupTransitions()
    }

}

/**
 * Handles back as a key listener on the dialog. Key-up is consumed, so the dialog does not cancel
 * itself, and the current page's image runs resetTransition instead. Key-down returns false.
 */
private fun handleBackKey(
    dialog: Dialog,
    dialogInterface: DialogInterface?,
    keyCode: Int,
    event: KeyEvent?
): Boolean {
    return when (keyCode) {
        KeyEvent.KEYCODE_BACK -> {
            if (event?.action == KeyEvent.ACTION_UP) {
                // Falls back to page 0 when the pager cannot be found.
                val currentItem =
                    dialog.findViewById<ViewPager2?>(R.id.publish_preview_viewpager)?.currentItem ?: 0
                ((dialog.findViewById<ViewPager2?>(R.id.publish_preview_viewpager)
                    ?.getChildAt(0) as? RecyclerView)?.layoutManager?.findViewByPosition(
                    currentItem
                ))?.findViewById<TransitionPhotoDraweeView?>(R.id.publish_big_image_preview_item_image)
                    ?.resetTransition()
                return true
            }
            return false
        }

        else -> false
    }
}
