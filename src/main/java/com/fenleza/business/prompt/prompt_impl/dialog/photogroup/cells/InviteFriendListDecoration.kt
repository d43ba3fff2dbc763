/*
 * Paints one white card behind the whole list, rounded only at its outer top and bottom.
 * getItemOffsets adds 6dp above the first item and 6dp below the last item. onDraw then stretches
 * the first and last children's rects by that same 6dp, so the card covers the gap. It draws each
 * end as a rounded rect and overdraws its inner side square, so it joins the plain rects of the
 * middle children.
 */
package com.fenleza.business.prompt.prompt_impl.dialog.photogroup.cells

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.flow.butterfly.util2.DimensionUtils

class InviteFriendListDecoration : RecyclerView.ItemDecoration() {
    private val paint = Paint()
    /**
     * Radius in pixels; it sets the corner rounding and how far from the rounded edge the squaring
     * rect starts.
     */
    private val cornerRadius = DimensionUtils.dpToPxFloat(20)
    init {
        paint.color = Color.WHITE
    }
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val index = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // Position 0 is checked before count - 1, so a single-item list takes only the first
        // branch and gets top padding alone.
        when (index) {
            0 -> {//第一个
                outRect.top = DimensionUtils.dpToPx(6)
                outRect.bottom = DimensionUtils.dpToPx(0)
            }
            count - 1 -> {//最后一个
                outRect.top = DimensionUtils.dpToPx(0)
                outRect.bottom = DimensionUtils.dpToPx(6)
            }
            else -> {//中间 cell
                outRect.top = DimensionUtils.dpToPx(0)
                outRect.bottom = DimensionUtils.dpToPx(0)
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val childIndex = parent.getChildAdapterPosition(child)
            val count = parent.adapter?.itemCount ?: 0
            val rect = RectF(
                child.left.toFloat(),
                child.top.toFloat(),
                child.right.toFloat(),
                child.bottom.toFloat()
            )
            when (childIndex) {
                0 -> {//第一个 cell
                    // Grows upward into the 6dp top offset set in getItemOffsets, so that space is
                    // painted too.
                    rect.top -= DimensionUtils.dpToPx(6).toFloat()
                    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
                    // drawRoundRect rounds all four corners. This rect runs from cornerRadius
                    // below the top to the bottom and squares the lower two. With a 60px radius on
                    // a 200px row, only the top 60px keeps rounded corners.
                    val notRoundRect = RectF(
                        rect.left,
                        rect.top + cornerRadius,
                        rect.right,
                        rect.bottom,
                    )
                    canvas.drawRect(notRoundRect, paint)
                }
                count - 1 -> {//最后一个 cell
                    // Grows down into the 6dp bottom offset, mirroring the first cell.
                    rect.bottom += DimensionUtils.dpToPx(6).toFloat()
                    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
                    // Covers the top cornerRadius band, squaring the upper corners so this cell
                    // joins the one above it.
                    val notRoundRect = RectF(
                        rect.left,
                        rect.top,
                        rect.right,
                        rect.top + cornerRadius,
                    )
                    canvas.drawRect(notRoundRect, paint)
                }
                else -> {//中间的cell
                    canvas.drawRect(rect,paint)
                }
            }
        }
    }
}
