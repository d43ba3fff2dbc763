/*
 * Clips its children to a rounded rectangle whose radius and per-corner flags start from styled
 * attributes and can be changed at runtime with `updateCorners`. One Path is reset and rebuilt on
 * each `updateCorners` call. `onSizeChanged` calls `updateCorners` with the current settings, so
 * the shape follows the view's size. `dispatchDraw` applies this path as a clip before the
 * children are drawn.
 */
package com.bytedance.flow.butterfly.widget.bling

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.bytedance.flow.butterfly.platform_xspace.ResourceIds

/**
 * CornerFrameLayout：可通过代码动态更新圆角的 FrameLayout
 */
class CornerFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // 缓存的子视图
    public val viewCache: MutableMap<Int?, View?> = mutableMapOf()

    // 圆角半径
    private var cornerRadius = 0f

    // 四个角的设置
    private var roundTopStart = false
    private var roundTopEnd = false
    private var roundBottomEnd = false
    private var roundBottomStart = false

    // 裁剪路径
    private val clipPath: Path

    /**
     * The attributes are read before the path is created; the path holds no shape until
     * updateCorners first runs.
     */
    init {
        // 初始化资源
        val typedArray = context.obtainStyledAttributes(
            attrs,
            ResourceIds.StyleableIds.styleable, defStyleAttr, 0
        )

        cornerRadius = typedArray.getDimensionPixelSize(
            ResourceIds.StyleableIds.cornerRadius, 0
        ).toFloat()

        roundTopStart = typedArray.getBoolean(
            ResourceIds.StyleableIds.roundTopStart, false
        )
        roundTopEnd = typedArray.getBoolean(
            ResourceIds.StyleableIds.roundTopEnd, false
        )
        roundBottomStart = typedArray.getBoolean(
            ResourceIds.StyleableIds.roundBottomStart, false
        )
        roundBottomEnd = typedArray.getBoolean(
            ResourceIds.StyleableIds.roundBottomEnd, false
        )

        typedArray.recycle()

        // 初始化裁剪路径
        clipPath = Path()
    }

    /**
     * 动态更新圆角设置
     *
     * @param radius 圆角半径
     * @param topStart 左上角是否圆角
     * @param topEnd 右上角是否圆角
     * @param bottomStart 左下角是否圆角
     * @param bottomEnd 右下角是否圆角
     */
    fun updateCorners(
        radius: Float,
        topStart: Boolean? = null,
        topEnd: Boolean? = null,
        bottomStart: Boolean? = null,
        bottomEnd: Boolean? = null
    ) {
        // The radius is always replaced, but a corner flag changes only when its argument is
        // non-null; updateCorners(20f) keeps the current corners and only changes the radius.
        this.cornerRadius = radius

        // 更新单个角的设置
        topStart?.let { this.roundTopStart = it }
        topEnd?.let { this.roundTopEnd = it }
        bottomStart?.let { this.roundBottomStart = it }
        bottomEnd?.let { this.roundBottomEnd = it }

        // 重新计算裁剪路径
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // For example, radius 12 with topStart and bottomEnd set gives [12,12,0,0,12,12,0,0]: an x
        // and y radius per corner, clockwise from top-left.
        val radii = floatArrayOf(
            // 左上角
            if (roundTopStart) radius else 0f,
            if (roundTopStart) radius else 0f,
            // 右上角
            if (roundTopEnd) radius else 0f,
            if (roundTopEnd) radius else 0f,
            // 右下角
            if (roundBottomEnd) radius else 0f,
            if (roundBottomEnd) radius else 0f,
            // 左下角
            if (roundBottomStart) radius else 0f,
            if (roundBottomStart) radius else 0f
        )

        // Resetting first keeps earlier shapes from piling up in the same path. The rect uses the
        // current width and height, so a call before layout builds a 0×0 shape until onSizeChanged
        // rebuilds it.
        clipPath.let { path ->
            path.reset()
            path.addRoundRect(rect, radii, Path.Direction.CW)
            path.close()
        }

        // Invalidate so the next dispatchDraw clips with the new path.
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Passing the stored values back means only the size-dependent rectangle changes here.
        super.onSizeChanged(w, h, oldw, oldh)

        // 视图大小变化时更新裁剪路径
        updateCorners(
            cornerRadius,
            roundTopStart,
            roundTopEnd,
            roundBottomStart,
            roundBottomEnd
        )
    }

    /**
     * Clipping before super means every child is drawn inside the rounded shape.
     */
    override fun dispatchDraw(canvas: Canvas) {
        // 应用圆角裁剪
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
    }
}
