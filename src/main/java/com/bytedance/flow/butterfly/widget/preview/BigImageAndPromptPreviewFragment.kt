/*
 * Shows a full-screen dialog that enlarges one image above its prompt text and animates the image
 * out of the screen rectangle of the tapped view. Callers go through show2 or newInstance, which
 * pack the source rect, image, prompt and reference-image URL into the fragment arguments.
 * onViewCreated then reads them back, binds the image and prompt views, fills the prompt and the
 * pager, and finally wires the adapter's transition callbacks and starts the enter transition. The
 * transition listener drives the black background's alpha and hides the image and prompt views
 * while an animation or zoom runs. A type 2 transition end dismisses the dialog.
 */
package com.bytedance.flow.butterfly.widget.preview

import android.app.Dialog
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.ImageStatus
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.flow.butterfly.extensions.findFragmentActivity
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.framework.base.page.BaseDialogFragment
import com.bytedance.flow.butterfly.platform_xspace.R
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.dp
import com.bytedance.flow.butterfly.widget.FixedWidthSpan
import com.bytedance.photodraweeview.ImageBoundsProvider
import com.bytedance.photodraweeview.SetType
import com.bytedance.photodraweeview.transition.TransitionListener
import com.bytedance.photodraweeview.transition.TransitionPhotoDraweeView
import com.bytedance.photodraweeview.transition.TransitionUtils
import com.bytedance.tux.dialog.DialogLifecycleBinder
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.span.VerticalDrawableSpan
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.agilelogger.ALog
import kotlin.math.max
import kotlin.math.min

class BigImageAndPromptPreviewFragment : BaseDialogFragment() {

    /**
     * Screen rectangle of the tapped view, used as the origin of the enter and restore
     * transitions. When it is null, getTargetRect falls back to an empty Rect.
     */
    private var sourceRect: Rect? = null
    private var image: Image? = null
    private var prompt: String? = null
    private var promptReferImgUrl: String? = null
    private var contentView: View? = null
    private var promptView: TuxTextView? = null
    private var transitioning: Boolean = false

    private val logTag: String = "BigImageAndPromptPreviewFragment"

    /**
     * Scale callback from the adapter. Past 1.1x zoom, or on any multi-finger scale, the image and
     * prompt views are hidden so only the zoomed picture shows. Otherwise they reappear: scale
     * 1.05 with a single finger shows them, and 1.2 hides them.
     */
    private val adapter =
        PreviewImageAdapter { scale, type ->
            if (scale > 1.1f || type == SetType.MULTI_FINGER_SCALE) {
                fadeOutViews()
            } else {
                fadeInViews()
            }
        }

    // 缓存从页面布局中查找到的 View，onDestroyView 时清空
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedView(id: Int): T? {
        // Only non-null lookups are stored, so a view missing from the layout is searched again on
        // every call. The cast is unchecked, so the caller must ask for the view's real type.
        var cached = viewCache[id]
        if (cached == null) {
            cached = getView()?.findViewById<View>(id)
            if (cached != null) {
                viewCache[id] = cached
            }
        }
        return cached as T?
    }

    private fun bindViews(view: View) {
        this.contentView = view.findViewById(R.id.ivImage)
        this.promptView = view.findViewById(R.id.tvPrompt)
    }

    /**
     * Only alpha changes here, so both views keep their layout space.
     */
    private fun fadeOutViews() {
        contentView?.alpha = 0f
        promptView?.alpha = 0f
    }

    private fun fadeInViews() {
        contentView?.alpha = 1f
        promptView?.alpha = 1f
    }

    private fun setupTransitionListeners() {
        // Each entry code picks how the background alpha follows progress. startAlpha carries the
        // alpha left by a type 3 drag into the following type 1 or 2 transition.
        val transitionListener = object : TransitionListener {
            private val background = ColorDrawable(Color.BLACK)

            // 当前背景的不透明度
            private var currentAlpha = 1f

            // 过渡计算所用的起始不透明度，类型 3 的过渡结束时更新
            private var startAlpha = 1f

            override fun onTransitionStart(entry: Int) {
                ALog.i(logTag, "onTransitionBegin: $entry")

                // Views stay hidden until onTransitionEnd brings them back, or closes the dialog
                // for type 2.
                transitioning = true
                fadeOutViews()
            }

            override fun onTransitionProgress(entry: Int, progress: Float) {
                ALog.i(logTag, "onTransitionChanged: $entry, $progress")

                // Worked examples: type 3 at progress 0.3 gives 0.7. Type 1 with startAlpha 0.7 at
                // progress 0.5 gives 0.85. Type 2 with startAlpha 0.7 at progress 0.5 gives 0.35.
                // Type 0 uses the progress as is, and any other code stays fully opaque.
                currentAlpha = when (entry) {
                    0 -> progress
                    // 不透明到透明
                    3 -> {
                        // Progress is clamped to 0..1 before it is inverted, so an overshooting
                        // value still yields an alpha inside that range.
                        min(1f, max(progress, 0f)).let { 1f - it }
                    }
                    // 透明到不透明
                    1 -> {
                        startAlpha + progress * (1 - startAlpha)
                    }
                    2 -> startAlpha * (1 - progress)
                    else -> 1f
                }

                findCachedView<ConstraintLayout>(R.id.clParent)?.let {
                    // The 0..1 alpha is scaled to the 0..255 integer range that drawables use.
                    // mutate keeps this alpha change off any state shared with other copies of the
                    // drawable.
                    val bg = background.mutate().apply { alpha = (currentAlpha * 255).toInt() }
                    it.background = bg
                }
            }

            override fun onTransitionEnd(entry: Int) {
                ALog.i(logTag, "onTransitionEnd: $entry")

                transitioning = false

                when (entry) {
                    2 -> {
                        findCachedView<ConstraintLayout>(R.id.clParent)?.gone()
                        dismissAllowingStateLoss()
                    }
                    3 -> {
                        // A later type 1 or 2 transition starts from the alpha this drag reached,
                        // not from fully opaque.
                        startAlpha = currentAlpha
                        fadeInViews()
                    }
                    else -> {
                        fadeInViews()
                    }
                }
            }
        }
        adapter.internalTransitionListener = transitionListener
        adapter.startEnterTransition(-1, getTargetRect())
        adapter.singleTagDismissEnabled = true
        // Every page restores to the same target rectangle. The page count falls back to 0 when
        // the pager or its adapter is absent.
        adapter.restoreTransitionProvider = object : ImageBoundsProvider {
            override fun getBounds(position: Int): Rect {
                return getTargetRect()
            }

            override fun getPageCount(): Int? {
                return findCachedView<ViewPager2>(R.id.vpPreviewImage)?.adapter?.itemCount ?: 0
            }
        }
    }

    /**
     * Converts the source rect into coordinates relative to the preview area, which spans the full
     * width and runs from 9.5% to 73.5% of the screen height. For example, on a 2000 px screen the
     * area starts at y 190, so a source with top 500 and height 300 maps to top 310 and bottom
     * 610. Left stays unchanged because the area starts at x 0.
     */
    private fun getTargetRect(): Rect {
        val sourceRect = sourceRect ?: Rect()
        val previewImageRect = Rect(
            0,
            (ScreenUtils.getScreenHeight(ProcessContext.getAppContext()) * 0.095f).toInt(),
            ScreenUtils.getScreenWidth(ProcessContext.getAppContext()),
            (ScreenUtils.getScreenHeight(ProcessContext.getAppContext()) * 0.735f).toInt()
        )
        val left = sourceRect.left - previewImageRect.left
        val top = sourceRect.top - previewImageRect.top
        val right = sourceRect.width() + left
        val bottom = sourceRect.height() + top
        return Rect(left, top, right, bottom)
    }

    private fun populateViews() {
        // The top margin matches the status bar height, but only when the layout params support
        // margins.
        contentView?.layoutParams?.let {
            (it as? ViewGroup.MarginLayoutParams)?.topMargin = ScreenUtils.statusBarHeight
        }
        // Tapping the image closes the dialog at once, without the exit transition.
        contentView?.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }
        // The prompt text is built as an arrow icon, then an optional blank gap, then the prompt.
        // A null or empty prompt leaves the text view as inflated.
        if (!prompt.isNullOrEmpty()) {
            val drawable = AppCompatResources.getDrawable(
                ProcessContext.getAppContext(),
                R.drawable.cs_creation_box_image_arrow
            )
            val sp = SpannableStringBuilder()
            // The drawable needs bounds before the span can size and draw it; here it is 14dp
            // square.
            drawable?.setBounds(0, 0, 14.dp, 14.dp)
            sp.append(
                " ",
                VerticalDrawableSpan(drawable).apply {
                    setMargins(false, 0, 4.dp)
                },
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (!promptReferImgUrl.isNullOrEmpty()) {
                findCachedView<LinearLayout>(R.id.llPromptRefer)?.visible()
                findCachedView<SimpleDraweeView>(R.id.ivPromptRefer)?.setImageURI(promptReferImgUrl)
                // The reference block is measured with no constraints to get its natural width
                // before layout. A fixed-width blank of that width plus 8dp then reserves matching
                // space in the text.
                val widthMeasureSpec: Int =
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                val heightMeasureSpec: Int =
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                findCachedView<LinearLayout>(R.id.llPromptRefer)?.measure(
                    widthMeasureSpec,
                    heightMeasureSpec
                )
                val widthSpan = (findCachedView<LinearLayout>(R.id.llPromptRefer)?.measuredWidth ?: 0) + 8.dp
                sp.append(
                    " ",
                    FixedWidthSpan(widthSpan),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                findCachedView<LinearLayout>(R.id.llPromptRefer)?.gone()
            }
            sp.append(prompt)
            promptView?.text = sp
        }
        // Without an image, the pager and the dialog colour binding are skipped, but the prompt is
        // already filled.
        val image = image ?: return
        findCachedView<ViewPager2>(R.id.vpPreviewImage)?.adapter = adapter
        // The pager always holds exactly one item, wrapping the passed image with a succeeded
        // status.
        adapter.setItems(mutableListOf(CreationImage(0, image, ImageStatus.Succeed, 0, 0)))
        DialogLifecycleBinder.bind(this)
            .setColor(Color.BLACK)
            .build()
            .commit()
    }

    private fun readArguments() {
        sourceRect = arguments?.getParcelable(SOURCE_RECT_KEY)
        // An image argument of the wrong type becomes null through the safe cast, which later
        // skips the pager setup.
        image = arguments?.getSerializable(IMAGE_KEY) as? Image
        prompt = arguments?.getString(PROMPT_KEY)
        promptReferImgUrl = arguments?.getString(PROMPT_REFER_IMG_URL_KEY)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.btf_creation_fragment_big_image_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: arguments must be read before populateViews, and views bound before both
        // populateViews and setupTransitionListeners use contentView and promptView.
        readArguments()
        bindViews(view)
        populateViews()
        setupTransitionListeners()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // On release of the back key, the item image view is asked to reset its transition and the
        // event is consumed. Every other key or action returns false and keeps default handling.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dialog.findViewById<TransitionPhotoDraweeView>(R.id.publish_big_image_preview_item_image)?.resetTransition()
                true
            } else false
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache stops views of a destroyed layout from being returned after the view
        // is recreated.
        viewCache.clear()
    }

    companion object {
        private const val SOURCE_RECT_KEY = "key_source_rect"
        private const val IMAGE_KEY = "key_image"
        private const val PROMPT_KEY = "key_prompt"
        private const val PROMPT_REFER_IMG_URL_KEY = "key_prompt_refer_img_url"

        fun show2(sourceImageView: View, image: Image, prompt: String, promptReferImgUrl: String) {
            // Nothing is shown when the top activity yields no fragment activity.
            ActivityStack.getValidTopActivity().findFragmentActivity()?.supportFragmentManager?.let {
                newInstance(
                    sourceRect = TransitionUtils.getViewRect(sourceImageView),
                    image = image,
                    prompt = prompt,
                    promptReferImgUrl = promptReferImgUrl,
                ).show(it, "BigImageAndPromptPreviewFragment")
            }
        }

        /**
         * All four values travel in the arguments Bundle, so they are restored if the system
         * recreates the fragment; readArguments reads them with the same keys.
         */
        fun newInstance(
            sourceRect: Rect,
            image: Image,
            prompt: String,
            promptReferImgUrl: String,
        ): BigImageAndPromptPreviewFragment {
            return BigImageAndPromptPreviewFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(SOURCE_RECT_KEY, sourceRect)
                    putSerializable(IMAGE_KEY, image)
                    putString(PROMPT_KEY, prompt)
                    putString(PROMPT_REFER_IMG_URL_KEY, promptReferImgUrl)
                }
            }
        }
    }
}
