/*
 * Shows a list of images full screen in a dialog as horizontal pages with a page indicator and a
 * back or close icon, and animates images in from, and back out to, their place in a caller's
 * RecyclerView. Callers pass images, start position, that RecyclerView, a fallback rect and the
 * close icon choice through the setters before the view is created. onViewCreated fills the pager,
 * then registers page listeners, then installs the adapter's transition callbacks and starts the
 * enter transition. Those callbacks fade a black background by transition type and hide the page
 * controls while a transition runs or the image is scaled.
 */
package com.bytedance.flow.butterfly.widget.preview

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
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import butterfly.api.aigc.creation.kotlin.CreationImage
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.framework.base.page.BaseDialogFragment
import com.bytedance.flow.butterfly.platform_xspace.R
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.appContext
import com.bytedance.flow.butterfly.widget.pageIndicator.BFPageIndicatorView
import com.bytedance.photodraweeview.ImageBoundsProvider
import com.bytedance.photodraweeview.SetType
import com.bytedance.photodraweeview.transition.TransitionPhotoDraweeView
import com.bytedance.photodraweeview.transition.TransitionListener
import com.bytedance.photodraweeview.transition.TransitionUtils
import com.bytedance.tux.dialog.DialogLifecycleBinder
import com.ss.android.agilelogger.ALog
import kotlin.math.max
import kotlin.math.min

class CommonBigImagePreviewFragment() : BaseDialogFragment() {
    private val logTag = "PublishBigImagePreviewFragment"

    private val adapter: PreviewImageAdapter
    private var images: List<CreationImage> = emptyList()
    private var initialPosition = -1
    private var showCloseIcon:Boolean = false
    private var isTransitioning = false
    /**
     * Its layout manager is asked for the child view at a pager position; a position scrolled off
     * screen gives no view, and defaultRect is used instead.
     */
    private var recyclerView: RecyclerView? = null //用于定位原来的图片位置（即缩小动画的最终位置）

    // 找不到对应图片时使用的默认位置
    private var defaultRect: Rect? = null

    init {
        // Scale above 1.1, or any multi-finger scale gesture, hides the indicator; anything else
        // shows it again, e.g. a single-finger drag at scale 1.0.
        adapter = PreviewImageAdapter { scale, setType ->
            if (scale > 1.1f || setType == SetType.MULTI_FINGER_SCALE) {
                hideControls()
            } else {
                showControls()
            }
        }
    }

    fun getRecyclerView(): RecyclerView? {
        return recyclerView
    }

    fun setDefaultRect(defaultRect: Rect?) { this.defaultRect = defaultRect }

    fun setRecyclerView(recyclerView: RecyclerView?) { this.recyclerView = recyclerView }

    fun setImages(images: List<CreationImage>) { this.images = images }

    fun setShowCloseIcon(isShow:Boolean) { this.showCloseIcon = isShow }

    fun setInitialPosition(position: Int) { this.initialPosition = position }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Back key events go to handleDialogKey; when it returns true the dialog's own back
        // handling is skipped.
        dialog.setOnKeyListener { di: DialogInterface?, i: Int, event: KeyEvent? ->
            handleDialogKey(dialog, di, i, event)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_common_bigimage_priview,
            container,
            false
        )
    }

    override fun onStart() {
        super.onStart()
        // No window dim, so the darkness behind the image comes only from the root background
        // alpha set during transitions.
        dialog?.window?.setDimAmount(0f)
        DialogLifecycleBinder.bind(this).setColor(Color.BLACK).build().commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With nothing to show, the dialog closes before any pager or listener setup.
        if (images.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        // Sizes the top bar to the status bar height so the controls sit below it.
        view.findViewById<View>(R.id.barFrame)?.layoutParams?.height = ScreenUtils.statusBarHeight
        // Order matters: the pager must hold its items before the enter transition starts in
        // setupPreviewCallbacks.
        populatePager()
        registerPageListeners()
        setupPreviewCallbacks()
    }

    /**
     * A null index, or a position with no laid-out view, falls back to defaultRect, or an empty
     * Rect if that is unset. The rect is then shifted into the preview area, which spans full
     * width and 9.5% to 73.5% of screen height. Example: screen height 2000 gives area top 190, so
     * a 300x300 source view at left 40, top 500 becomes Rect(40, 310, 340, 610).
     */
    private fun computeTargetRect(index: Int?): Rect {
        val resultRect = if (index == null) {
            defaultRect ?: Rect()
        } else {
            val view = recyclerView?.layoutManager?.findViewByPosition(index)
            if (view == null) {
                defaultRect ?: Rect()
            } else {
                TransitionUtils.getViewRect(view)
            }
        }

        val viewRect = Rect(
            0,
            (ScreenUtils.getScreenHeight(appContext) * 0.095f).toInt(),
            ScreenUtils.getScreenWidth(appContext),
            (ScreenUtils.getScreenHeight(appContext) * 0.735f).toInt()
        )

        //ps: 坐标换算为相对预览区域左上角的位置
        val x = resultRect.left - viewRect.left
        val y = resultRect.top - viewRect.top
        val x2 = x + resultRect.width()
        val y2 = y + resultRect.height()
        return Rect(x, y, x2, y2)
    }

    private fun hideControls() {
        // Only alpha changes, so the layout does not shift when controls hide or show.
        view?.findViewById<RelativeLayout>(R.id.llPageIndicatorContainer)?.alpha = 0f
        view?.findViewById<BFPageIndicatorView>(R.id.mPageIndicatorView)?.alpha = 0f
    }

    private fun showControls() {
        view?.findViewById<RelativeLayout>(R.id.llPageIndicatorContainer)?.alpha = 1f
        view?.findViewById<BFPageIndicatorView>(R.id.mPageIndicatorView)?.alpha = 1f
    }

    private fun setupPreviewCallbacks() {
        adapter.internalTransitionListener = object : TransitionListener {
            // Background alpha left when a type 3 transition ends; types 1 and 2 start from it.
            private var endBgAlpha: Float = 1f
            // One drawable is mutated and reassigned on every progress step rather than allocated
            // each time.
            private val colorDrawable = ColorDrawable(Color.BLACK)
            private var bgAlpha: Float = 1f
            override fun onTransitionStart(type: Int) {
                ALog.i(logTag, "onTransitionBegin: $type")
                isTransitioning = true
                hideControls()
            }

            override fun onTransitionProgress(type: Int, progress: Float) {
                ALog.i(logTag, "onTransitionChanged: $type, $progress")
                // 按过渡类型计算背景透明度
                this.bgAlpha = when (type) {
                    0 -> progress
                    1 -> this.endBgAlpha + (1 - this.endBgAlpha) * progress
                    2 -> this.endBgAlpha * (1 - progress)
                    3 -> 1 - min(
                        1f,
                        max(progress, 0f)
                    )
                    else -> 1f
                }

                view?.findViewById<ConstraintLayout>(R.id.rooContainer)?.background =
                    colorDrawable.mutate().also { it.alpha = (this.bgAlpha * 255).toInt() }
            }

            override fun onTransitionEnd(type: Int) {
                ALog.i(logTag, "onTransitionEnd: $type")
                isTransitioning = false
                // Type 2 ends by hiding the root and dismissing; every other type restores the
                // controls.
                if (type == 2) {
                    view?.findViewById<ConstraintLayout>(R.id.rooContainer)?.gone()
                    dismissAllowingStateLoss()
                } else {
                    if (type == 3) {
                        this.endBgAlpha = this.bgAlpha
                    }
                    showControls()
                }
            }
        }

        // The enter transition starts from computeTargetRect(null), which is defaultRect shifted
        // into preview coordinates.
        adapter.startEnterTransition(-1, computeTargetRect(null))
        adapter.singleTagDismissEnabled = true
        // Supplies the exit bounds for each page, so a page whose source view is off screen
        // shrinks toward defaultRect.
        adapter.restoreTransitionProvider = object : ImageBoundsProvider {
            override fun getPageCount(): Int {
                return images.size
            }

            override fun getBounds(pos: Int): Rect {
                return computeTargetRect(pos)
            }
        }
    }

    private fun populatePager() {
        view?.findViewById<ViewPager2>(R.id.vpPreviewImage)?.adapter = adapter
        adapter.setItems(images)
        // The default -1 leaves the pager on its first page.
        if (initialPosition > -1) {
            view?.findViewById<ViewPager2>(R.id.vpPreviewImage)?.setCurrentItem(initialPosition, false)
            view?.findViewById<BFPageIndicatorView>(R.id.mPageIndicatorView)?.onPageSelected(initialPosition)
        }
        adapter.notifyDataSetChanged()

        // The data observer is registered only later, so the first item count is pushed to the
        // indicator here.
        view?.findViewById<BFPageIndicatorView>(R.id.mPageIndicatorView)?.refresh(images.size)

        view?.findViewById<AppCompatImageView>(R.id.ivLeft)?.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }

        // Only the icon changes; the click still dismisses either way.
        if (showCloseIcon)
            view?.findViewById<AppCompatImageView>(R.id.ivLeft)?.setImageResource(R.drawable.icon_backup_close_1)
    }

    private fun registerPageListeners() {
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                view?.findViewById<BFPageIndicatorView>(R.id.mPageIndicatorView)?.refresh(adapter.itemCount)
            }
        })
        view?.findViewById<ViewPager2>(R.id.vpPreviewImage)?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Keeps the caller's list scrolled to the current page so computeTargetRect can
                // find that view when the exit transition runs.
                recyclerView?.scrollToPosition(position)
                view?.findViewById<BFPageIndicatorView>(R.id.mPageIndicatorView)?.onPageSelected(position)
            }
        })
    }

    /**
     * 处理返回键：重置当前页图片的过渡状态
     */
    private fun handleDialogKey(dialog: Dialog, di: DialogInterface?, i: Int, event: KeyEvent?): Boolean {
        // Only the key-up of back is handled and consumed; key-down and all other keys pass
        // through.
        if (i == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP) {
            // ViewPager2's first child is its internal RecyclerView, which holds the current
            // page's view; if any lookup fails nothing resets, but the key is still consumed.
            val currentPosition = dialog.findViewById<ViewPager2>(R.id.vpPreviewImage)?.currentItem ?: 0
            (dialog.findViewById<ViewPager2>(R.id.vpPreviewImage)?.getChildAt(0) as? RecyclerView)?.let { recyclerView ->
                recyclerView.layoutManager?.findViewByPosition(currentPosition)?.let {
                    it.findViewById<TransitionPhotoDraweeView>(R.id.publish_big_image_preview_item_image)?.resetTransition()
                }
            }
            return true
        }
        return false
    }
}
