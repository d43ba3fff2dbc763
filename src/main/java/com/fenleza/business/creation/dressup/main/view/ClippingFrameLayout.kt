/*
 * Clips this FrameLayout's children to a rounded rectangle matching the view's current size,
 * rebuilding the path on each child draw pass. Drawing runs in a software layer.
 */
package com.fenleza.business.creation.dressup.main.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bytedance.flow.butterfly.util2.DimensionUtils

class ClippingFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val clipPath = Path()
    private val clipRect = RectF()

    /**
     * Converted from 16dp once at construction. Nothing in this class changes it afterwards.
     */
    private var cornerRadius: Float = DimensionUtils.dpToPxFloat(16)

    init {
        // 关闭硬件加速以支持Path
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun dispatchDraw(canvas: Canvas) {
        clipRect.set(0f, 0f, width.toFloat(), height.toFloat())
        // Rewinding clears the previous pass's shape, so rounded rects never pile up across draws.
        clipPath.rewind()
        clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW)
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
    }
}
