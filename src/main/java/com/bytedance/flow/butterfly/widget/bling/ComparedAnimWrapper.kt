/*
 * Shows one of two comparison layouts, for style or outpaint, and hands it the original and
 * rendered images. `updateLayouts` chooses which one: it makes the chosen layout visible, hides
 * the other, then starts the chosen layout's animation or image load. Image arguments take
 * precedence over the stored `oriImg` and `renderImg`. Children are looked up by id through
 * `viewCache`. Corner flags and radius come from styled attributes, and children are clipped to a
 * rounded rectangle that is rebuilt on each size change.
 */
package com.bytedance.flow.butterfly.widget.bling

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import butterfly.api.common.resource.kotlin.Image

import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds

/**
 * 对比动画WrapLayout（支持由Style和Outpaint两种OP操作）
 */
class ComparedAnimWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    //原图
    var oriImg: Image? = null

    //渲染图
    var renderImg: Image? = null

    val viewCache: MutableMap<Int, View?> = mutableMapOf()

    /**
     * On a miss, this falls back to findViewById and caches only non-null results, so an id that
     * is not found is searched again on every call.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    private var clipPath: Path? = null

    var cornerRadius = 0f

    var roundTopStart = false

    var roundTopEnd = false

    var roundBottomEnd = false

    var roundBottomStart = false

    /**
     * When keepOutpaint is false, the outpaint layout's corner radius is applied before the image
     * null check, so this happens even if the method returns early.
     */
    fun updateLayouts(useStyle: Boolean, renderImage: Image? = null, oriImage: Image? = null, keepOutpaint:Boolean = true) {

        if (!keepOutpaint) {
            (findCachedView(ResourceIds.ViewIds.outpaintLayout) as? OutpaintComparedAnimLayout)?.applyCornerRadius()
        }

        // Arguments that are passed win over the stored properties; the stored properties are not
        // updated.
        val renderImage = renderImage ?: renderImg
        val oriImage = oriImage ?: oriImg

        // If either image is missing, visibility is left unchanged and nothing plays.
        if (renderImage == null || oriImage == null) return
        // True shows the style layout and plays its reveal animation; false shows the outpaint
        // layout and loads both images into it.
        if (useStyle) {
            (findCachedView(ResourceIds.ViewIds.styleLayout) as? StyleComparedAnimLayout)?.let {
                it.visible()
            }
            (findCachedView(ResourceIds.ViewIds.outpaintLayout) as? OutpaintComparedAnimLayout)?.let {
                it.gone()
            }
            (findCachedView(ResourceIds.ViewIds.styleLayout) as? StyleComparedAnimLayout)?.playRevealAnimation(
                oriImage, renderImage
            )
        } else {
            (findCachedView(ResourceIds.ViewIds.styleLayout) as? StyleComparedAnimLayout)?.let {
                it.gone()
            }
            (findCachedView(ResourceIds.ViewIds.outpaintLayout) as? OutpaintComparedAnimLayout)?.let {
                it.visible()
            }
            (findCachedView(ResourceIds.ViewIds.outpaintLayout) as? OutpaintComparedAnimLayout)?.loadImages(
                oriImage, renderImage
            )
        }
    }

    init {
        // The layout is inflated into this view, so the ids that findCachedView looks up must
        // exist in it.
        LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.layout, this, true)
        val typedArray = context.obtainStyledAttributes(
            attrs,
            ResourceIds.StyleableIds.styleable, defStyleAttr, 0
        )
        // The radius and flags are read once here; later changes take effect only when
        // onSizeChanged next rebuilds the clip path.
        cornerRadius = typedArray.getDimensionPixelSize(ResourceIds.StyleableIds.cornerRadius, 0).toFloat()
        roundTopStart = typedArray.getBoolean(ResourceIds.StyleableIds.roundTopStart, false)
        roundTopEnd = typedArray.getBoolean(ResourceIds.StyleableIds.roundTopEnd, false)
        roundBottomStart = typedArray.getBoolean(ResourceIds.StyleableIds.roundBottomStart, false)
        roundBottomEnd = typedArray.getBoolean(ResourceIds.StyleableIds.roundBottomEnd, false)
        typedArray.recycle()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The path stays null until the first size change, and children are drawn unclipped until
        // then.
        clipPath?.let {
            canvas.clipPath(it)
        }
        super.dispatchDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A new Path is built for every size, sized to the full bounds w × h.
        clipPath = Path()
        val rect = RectF(0f, 0f, w.toFloat(), h.toFloat())
        // Each corner takes an x and a y radius; with cornerRadius 16 and only roundTopStart set,
        // the array is [16,16,0,0,0,0,0,0].
        val radii = floatArrayOf(
            // 依次为左上、右上、右下、左下角的圆角半径
            if (roundTopStart) cornerRadius else 0f,
            if (roundTopStart) cornerRadius else 0f,
            if (roundTopEnd) cornerRadius else 0f,
            if (roundTopEnd) cornerRadius else 0f,
            if (roundBottomEnd) cornerRadius else 0f,
            if (roundBottomEnd) cornerRadius else 0f,
            if (roundBottomStart) cornerRadius else 0f,
            if (roundBottomStart) cornerRadius else 0f
        )
        clipPath?.addRoundRect(rect, radii, Path.Direction.CW)
        clipPath?.close()
    }
}
