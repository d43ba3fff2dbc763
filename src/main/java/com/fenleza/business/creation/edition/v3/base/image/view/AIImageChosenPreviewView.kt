/*
 * Shows a chosen preview image inside a rounded container whose size follows a stored aspect
 * ratio. setRadio stores the ratio and requests layout; onMeasure then fits the largest box of
 * that ratio into this view's measured size and measures the container exactly to it. The other
 * methods find child views through a per-instance id cache to set the image, hide the tip, change
 * the corner radius, or attach a click listener to the whole view.
 */
package com.fenleza.business.creation.edition.v3.base.image.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes
import butterfly.api.common.resource.kotlin.Image
import com.fenleza.business.creation.edition.EditionResources
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.imageviewer.setImage
import com.bytedance.flow.butterfly.widget.RoundedFrameLayout
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.tux.input.TuxTextView
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 选图的预览图
 */
class AIImageChosenPreviewView: FrameLayout {

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        MethodCollector.i(6339)
        LayoutInflater
            .from(context)
            .inflate(EditionResources.LayoutIds.aiImageChosenPreviewView, this)
        clipChildren = false
        MethodCollector.o(6339)
    }

    /**
     * Width divided by height for the preview container; 1 gives a square, and zero or below keeps
     * the full measured size.
     */
    private var radio = 1f

    /**
     * 按宽高比计算能放入测量尺寸内的最大宽高
     */
    private fun computeFitSize(ratio: Float, measuredWidth: Int, measuredHeight: Int): Pair<Int, Int> {
        MethodCollector.i(6753)
        // Fits by whichever side limits: in 1000 by 800 space, ratio 2 exceeds 1.25 so the result
        // is 1000 by 500, while ratio 0.5 gives 400 by 800; the derived side is truncated by
        // toInt.
        val result = when {
            ratio <= 0 -> measuredWidth to measuredHeight
            ratio > (measuredWidth * 1f / measuredHeight) -> measuredWidth to (measuredWidth / ratio).toInt()
            else -> (measuredHeight * ratio).toInt() to measuredHeight
        }
        MethodCollector.o(6753)
        return result
    }

    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * 按 id 查找子 View，并缓存查找结果
     */
    private fun findCachedView(@IdRes id: Int): View? {
        MethodCollector.i(6804)
        // A cache hit skips findViewById; a miss that finds nothing is not stored and is searched
        // again next time.
        val result = viewCache[id] ?: findViewById<View>(id)?.let {
            viewCache[id] = it
            it
        }
        MethodCollector.o(6804)
        return result
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        MethodCollector.i(6388)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Fits into the size super.onMeasure just gave this view, so the container never exceeds
        // it when the ratio is positive.
        val (w, h) = computeFitSize(radio, measuredWidth, measuredHeight)

        val container = findCachedView(EditionResources.ViewIds.previewContainer)

        container?.measure(
            MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
        )
        MethodCollector.o(6388)
    }

    fun setDrawable(drawable: Drawable) {
        MethodCollector.i(6441)
        findCachedView(EditionResources.ViewIds.previewImage)
            ?.let {
                (it as SimpleDraweeView).hierarchy?.setImage(drawable, 100f, true)
            }
        MethodCollector.o(6441)
    }

    fun loadImage(image: Image?, type: ImageType) {
        MethodCollector.i(6494)
        val img = findCachedView(EditionResources.ViewIds.previewImage) as SimpleDraweeView?
        if (img != null) {
            img.setImage(image, type)
        }
        MethodCollector.o(6494)
    }

    fun hideTipView() {
        MethodCollector.i(6700)
        (findCachedView(EditionResources.ViewIds.tipView) as TuxTextView?)?.gone()
        MethodCollector.o(6700)
    }

    fun setOnChangeImageListener(onClickListener: OnClickListener) {
        MethodCollector.i(6648)
        // The listener is set on this whole view, not on the container, so a tap anywhere inside
        // it triggers the change.
        setDebouncedClickListener {
            onClickListener.onClick(it)
        }
        MethodCollector.o(6648)
    }

    fun setRadius(radius: Float) {
        MethodCollector.i(6550)
        (findCachedView(EditionResources.ViewIds.previewContainer) as RoundedFrameLayout?)
            ?.setRadius(radius)
        MethodCollector.o(6550)
    }

    fun setRadio(radio: Float) {
        MethodCollector.i(6598)
        this.radio = radio
        // Makes onMeasure run again so the container is resized to the new ratio.
        this.requestLayout()
        MethodCollector.o(6598)
    }
}
