/*
 * Renders a NoticeBundle into an inflated notice layout: background, start icon, title and
 * description, end button and end icon. Hidden and Shown states differ in background, margins and
 * start-icon size. show() attaches the view to a parent in place of any earlier instance found by
 * its class tag, and setBundle or setTitle rebinds every part. Taps on the end button or end icon
 * first run the host's internal callbacks, then the bundle's own listeners. animateSlide moves the
 * view vertically by the container's measured height.
 */
package com.bytedance.flow.butterfly.push

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setViewSize
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.imageviewer.setRoundingRadius
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.forest.util.UrlValidator
import com.bytedance.lynx.hybrid.utils.HybridViewUtils
import com.bytedance.tux.icon.TuxIconView
import com.bytedance.tux.util.setSpacing
import com.facebook.drawee.view.SimpleDraweeView

open class NoticeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Looked up once after inflation; every use is null-safe.
     */
    private var container: View? = null
    private var bundle: NoticeBundle? = null
    private var endIconCallback: (() -> Unit)? = null
    private var endBtnCallback: (() -> Unit)? = null

    /**
     * The companion click handlers read the backing endIconCallback field directly, not this
     * property.
     */
    internal var endIconClickListener: (() -> Unit)?
        get() = endIconCallback
        set(value) {
            endIconCallback = value
        }

    internal var endBtnClickListener: (() -> Unit)?
        get() = endBtnCallback
        set(value) {
            endBtnCallback = value
        }

    init {
        LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.notice_view, this)
        container = findViewById(ResourceIds.ViewIds.notice_container)
    }

    /**
     * Each call rebinds every part from the bundle, so a rebind replaces all earlier text,
     * visibility and listeners.
     */
    private fun bindBundle(bundle: NoticeBundle) {
        bindBackground(bundle)
        bindStartIcon(bundle)
        bindContent(bundle)
        bindEndViews(bundle)
    }

    private fun bindBackground(bundle: NoticeBundle) {
        // Hidden gets a flat colour; Shown gets the popup drawable, 6 dp elevation and 8 dp
        // margins. In Shown, the top margin adds the status bar height: with 8 dp = 21 px and a 63
        // px status bar, the top margin is 84 px.
        when (bundle.state) {
            is PushState.Hidden -> {
                container?.setBackgroundColor(Color.parseColor("#F8FBF0"))
            }
            is PushState.Shown -> {
                container?.setBackgroundResource(ResourceIds.Drawable2.notice_popup_background)
                container?.elevation = DisplayUtils.dpToPx(6).toFloat()
                val margin = DimensionUtils.dpToPx(8)
                val topMargin = margin + HybridViewUtils.getStatusBarHeight(context)
                container?.let {
                    it.setSpacing(
                        start = margin,
                        top = topMargin,
                        end = margin,
                        bottom = margin
                    )
                }
            }
        }
        container?.setOnClickListener(bundle.clickListener)
    }

    private fun bindStartIcon(bundle: NoticeBundle) {
        when (val startContent = bundle.startContent) {
            is PushContent.ImageContent -> {
                findViewById<View>(ResourceIds.ViewIds.start_icon)?.visible()
                findViewById<SimpleDraweeView>(ResourceIds.ViewIds.start_icon)?.setRoundingRadius(DimensionUtils.dpToPxFloat(8))
                if (startContent.resId != null) {
                    findViewById<SimpleDraweeView>(ResourceIds.ViewIds.start_icon)?.setActualImageResource(startContent.resId)
                } else if (UrlValidator.isValidUrl(startContent.imageUrl.orEmpty())) {
                    findViewById<SimpleDraweeView>(ResourceIds.ViewIds.start_icon)?.setImageURI(startContent.imageUrl)
                }
            }
            is PushContent.ResIdContent -> {
                findViewById<View>(ResourceIds.ViewIds.start_icon)?.visible()
                findViewById<SimpleDraweeView>(ResourceIds.ViewIds.start_icon)?.setRoundingRadius(0.0f)
                findViewById<SimpleDraweeView>(ResourceIds.ViewIds.start_icon)?.setActualImageResource(startContent.resId)
                when (bundle.state) {
                    is PushState.Hidden -> {
                        val iconSize = DimensionUtils.dpToPx(22)
                        findViewById<View>(ResourceIds.ViewIds.start_icon)?.setViewSize(iconSize, iconSize)
                    }
                    is PushState.Shown -> {
                        // Keep original size
                    }
                }
            }
            else -> {
                // Any other start content hides the icon.
                findViewById<View>(ResourceIds.ViewIds.start_icon)?.gone()
            }
        }
    }

    private fun bindContent(bundle: NoticeBundle) {
        findViewById<BFTextView>(ResourceIds.ViewIds.title)?.text = bundle.title
        // A null or empty description hides the content line, so the title stands alone.
        if (bundle.description.isNullOrEmpty()) {
            findViewById<View>(ResourceIds.ViewIds.content)?.gone()
        } else {
            findViewById<View>(ResourceIds.ViewIds.content)?.visible()
            findViewById<BFTextView>(ResourceIds.ViewIds.content)?.text = bundle.description
        }
    }

    private fun bindEndViews(bundle: NoticeBundle) {
        val endButton = bundle.endButton
        if (endButton != null) {
            findViewById<View>(ResourceIds.ViewIds.end_button)?.visible()
            findViewById<BFTextView>(ResourceIds.ViewIds.end_button)?.text = endButton.btnText
            findViewById<BFTextView>(ResourceIds.ViewIds.end_button)?.layoutParams?.width = endButton.btnWidth
            // The wrapper is installed even without the bundle's own listener, so
            // endBtnClickListener alone fires too.
            findViewById<BFTextView>(ResourceIds.ViewIds.end_button)?.setOnClickListener {
                onEndButtonClicked(this, endButton, it)
            }
        } else {
            findViewById<View>(ResourceIds.ViewIds.end_button)?.gone()
        }

        // The icon is shown whenever endIcon is present, and the variant picks its drawable.
        val endIcon = bundle.endIcon
        if (endIcon != null) {
            findViewById<View>(ResourceIds.ViewIds.end_icon)?.visible()
            // As with the button, the wrapper is installed even when the variant's own listener is
            // null.
            findViewById<TuxIconView>(ResourceIds.ViewIds.end_icon)?.setOnClickListener {
                onEndIconClicked(this, endIcon, it)
            }
            when (endIcon) {
                is EndIcon.EndIconVariantA -> findViewById<TuxIconView>(ResourceIds.ViewIds.end_icon)?.setImageResource(ResourceIds.Drawable2.end_icon_variant_a)
                is EndIcon.EndIconVariantB -> findViewById<TuxIconView>(ResourceIds.ViewIds.end_icon)?.setImageResource(ResourceIds.Drawable2.end_icon_variant_b)
            }
        } else {
            findViewById<View>(ResourceIds.ViewIds.end_icon)?.gone()
        }
    }

    fun show(parent: ViewGroup, bundle: NoticeBundle) {
        // Any view in the parent tagged with this class is removed first, so repeated calls leave
        // one notice rather than stacking them.
        parent.findViewWithTag<View>(this.javaClass)?.let {
            parent.removeView(it)
        }

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, pinned to the top in each known parent
        // type.
        val layoutParams = when (parent) {
            is RelativeLayout -> RelativeLayout.LayoutParams(-1, -2).apply {
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
            }
            is LinearLayout -> LinearLayout.LayoutParams(-1, -2).apply {
                gravity = android.view.Gravity.TOP
            }
            is FrameLayout -> FrameLayout.LayoutParams(-1, -2).apply {
                gravity = android.view.Gravity.TOP
            }
            else -> ViewGroup.LayoutParams(-1, -2)
        }
        // The tag is set before adding, so the next show() on this parent can find this instance
        // and replace it.
        tag = this.javaClass
        parent.addView(this, layoutParams)
        setBundle(bundle)
    }

    fun setBundle(bundle: NoticeBundle) {
        this.bundle = bundle
        bindBundle(bundle)
    }

    /**
     * Does nothing until a bundle has been set. Otherwise it changes the stored bundle's title and
     * rebinds every view.
     */
    fun setTitle(title: String) {
        bundle?.let {
            it.title = title
            setBundle(it)
        }
    }

    /**
     * Uses the container's measured height, not this view's. If the container has not been
     * measured, the height is 0 and nothing moves. For a 200 px container, showing goes from -200
     * to 0 and hiding from 0 to -200, over 260 ms with different curves for each direction.
     */
    fun animateSlide(show: Boolean) {
        val startY: Float
        val endY: Float
        if (show) {
            startY = -(container?.measuredHeight ?: 0).toFloat()
            endY = 0f
        } else {
            startY = 0f
            endY = -(container?.measuredHeight ?: 0).toFloat()
        }

        val animator = ObjectAnimator.ofFloat(this, "translationY", startY, endY)
        animator.duration = 260L
        animator.interpolator = if (show) {
            PathInterpolator(0.0f, 0.4f, 0.2f, 1.0f)
        } else {
            PathInterpolator(0.0f, 0.0f, 0.58f, 1.0f)
        }
        animator.start()
    }

    companion object {
        /**
         * The host callback, such as the popup's dismiss, runs before the button's own listener;
         * either may be null.
         */
        private fun onEndButtonClicked(view: NoticeView, button: EndButton, clickedView: View) {
            view.endBtnCallback?.invoke()
            button.btnClickListener?.onClick(clickedView)
        }

        /**
         * Same order for the end icon: the internal callback first, then the variant's listener
         * with the tapped view.
         */
        private fun onEndIconClicked(view: NoticeView, icon: EndIcon, clickedView: View) {
            view.endIconCallback?.invoke()
            icon.endIconClickListener?.onClick(clickedView)
        }
    }
}
