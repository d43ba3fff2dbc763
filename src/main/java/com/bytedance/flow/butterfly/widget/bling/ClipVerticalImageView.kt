/*
 * Clears a vertical strip at the left of the view, as wide as `scale` times the view's width, and
 * draws a default drawable just to the right of that strip, on top of whatever the base class
 * drew. On attach, the view walks up its parents to the first ViewGroup tagged with a
 * BlingObservable and registers as its listener. On detach, it unregisters and resets `scale` to
 * 1.
 */
package com.bytedance.flow.butterfly.widget.bling

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

class ClipVerticalImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    SimpleDraweeOnlyView(context, attrs, defStyleAttr), BlingListener {

    private val defaultScale = 1f
    private var scale = 1f
    val rectF = RectF(0f, 0f, 0f, 0f)
    private var imageDrawable: Drawable? = null
    private var parentGroup: BlingObservable? = null
    private val clearPaint: Paint

    private fun attachToGroup() {
        //向上查找第一个带有bling标记的ViewGroup节点
        var bling: BlingObservable? = null
        // The search starts at the direct parent; if that parent is not a ViewGroup, the view
        // registers with nothing.
        var current: ViewGroup = parent as? ViewGroup ?: return
        while (true) {
            bling = current.getTag(com.bytedance.flow.butterfly.platform_xspace.ResourceIds.ViewIds.blingTag) as? BlingObservable
            if (bling != null) break
            // Reaching an ancestor that is not a ViewGroup ends the search without registering, so
            // parentGroup keeps its earlier value.
            current = current.parent as? ViewGroup ?: return
        }
        parentGroup = bling
        bling?.addListener(this)
    }

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        //初始化预览图
        imageDrawable =
            context.getDrawable(com.bytedance.flow.butterfly.platform_xspace.ResourceIds.Drawable2.defaultDrawable)
        clearPaint =
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = 0
                // CLEAR mode makes the rectangle erase the pixels under it to transparent,
                // whatever the paint color.
                xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachToGroup()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        parentGroup?.removeListener(this)
        // After re-attaching, the view starts from a scale of 1, which clears the whole width and
        // puts the drawable at the right edge.
        scale = defaultScale
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Any exception thrown while drawing is swallowed, so drawing errors do not reach the
        // caller.
        runCatching {
            canvas.save()
            imageDrawable?.setBounds(0, 0, imageDrawable?.intrinsicWidth ?: 0, measuredHeight)
            //对图像本身进行裁切
            rectF.bottom = measuredHeight.toFloat()
            // For example, a width of 400 and a scale of 0.25 clear x 0..100, and the drawable
            // then starts at x = 100.
            rectF.right = measuredWidth * scale
            canvas.drawRect(rectF, clearPaint)
            canvas.translate(rectF.right, 0f)
            imageDrawable?.draw(canvas)
            canvas.restore()
        }
    }

    override var pos: Int = -1
    val viewCache: MutableMap<Int, View?> = mutableMapOf()
}
