/*
 * Orders objects by the top-left corner of the rectangle that rectAdapter gives for each,
 * comparing the scroll axis first.
 */
package com.bytedance.flow.butterfly.media.focus

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

/**
 * 按方向比较两个对象对应Rect的左上角位置
 */
class RectComparator<T>(
    private val orientation: Int,
    private val rectAdapter: (T) -> Rect
) : Comparator<T> {

    /**
     * Falls back to the cross axis only on a tie. Horizontally, lefts of 10 and 10 give 0, so tops
     * of 40 and 20 decide, and the result 20 puts o1 after o2.
     */
    private fun pickNonZero(a: Int, b: Int) = if (a == 0) b else a

    override fun compare(o1: T, o2: T): Int {
        val r1 = rectAdapter(o1)
        val r2 = rectAdapter(o2)
        val left1 = r1.left - r2.left
        val top1 = r1.top - r2.top
        return if (orientation == RecyclerView.HORIZONTAL) {
            pickNonZero(left1, top1)
        } else {
            pickNonZero(top1, left1)
        }
    }
}
