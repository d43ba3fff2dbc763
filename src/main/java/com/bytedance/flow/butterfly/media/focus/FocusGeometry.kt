/*
 * Measures how much of a child rectangle falls inside a parent rectangle along one axis, either as
 * a single fraction or as the visible start-to-end fraction range. It also builds view bounds and
 * proportional sub-rectangles. Axis 0 means horizontal and any other value means vertical. The
 * bounds helpers share the scratch array and matrix below, so their calls must not overlap across
 * threads.
 */
package com.bytedance.flow.butterfly.media.focus

import android.graphics.Matrix
import android.graphics.Rect
import android.util.Range
import android.view.View
import kotlin.math.roundToInt

object FocusGeometry {
    /** 复用的临时数组与矩阵。 */
    private val tmpLocation = IntArray(2)
    private val tmpPoints = FloatArray(2)
    private val tmpMatrix = Matrix()

    private fun axisOverlapRatio(
        child: Pair<Int, Int>,
        parent: Pair<Int, Int>,
    ): Float {
        val overlapStart = maxOf(child.first, parent.first)
        val overlapEnd = minOf(child.second, parent.second)
        // Disjoint spans clamp to 0. Child 0..100 and parent 50..200 overlap by 50, which gives
        // 0.5.
        val overlapLength = (overlapEnd - overlapStart).coerceAtLeast(0).toFloat()
        val axisSize = (child.second - child.first).toFloat()
        // An empty or inverted child span yields 0 rather than a division by zero or a negative
        // ratio.
        if (axisSize <= 0f) return 0f
        return overlapLength / axisSize
    }

    fun overlapRatio(parentRect: Rect, childRect: Rect, axis: Int): Float {
        val (child, parent) = when (axis) {
            // 0 表示水平方向
            0 -> (childRect.left to childRect.right) to
                (parentRect.left to parentRect.right)

            else -> (childRect.top to childRect.bottom) to
                (parentRect.top to parentRect.bottom)
        }
        return axisOverlapRatio(child, parent)
    }

    /**
     * Mutates and returns the same rect. Each ratio is a fraction of the original size, measured
     * from the original left or top, so (10,20,110,220) with 0.25,0,0.75,1 becomes (35,20,85,220).
     * The edges are saved first because left and top are overwritten before right and bottom are
     * computed from them.
     */
    fun scaleRect(rect: Rect, ratioLeft: Float, ratioTop: Float, ratioRight: Float, ratioBottom: Float): Rect {
        val width = rect.width()
        val height = rect.height()
        val left = rect.left
        val top = rect.top
        val right = rect.right
        val bottom = rect.bottom
        rect.left = (left + ratioLeft * width).roundToInt()
        rect.top = (top + ratioTop * height).roundToInt()
        rect.right = (left + ratioRight * width).roundToInt()
        rect.bottom = (top + ratioBottom * height).roundToInt()
        return rect
    }

    fun getBoundsOnScreen(view: View, outRect: Rect, inWindow: Boolean = false) {
        view.getLocationOnScreen(tmpLocation)
        if (inWindow) mapLocationToRoot(tmpLocation, view)
        outRect.set(tmpLocation[0], tmpLocation[1], tmpLocation[0] + view.width, tmpLocation[1] + view.height)
    }

    private fun mapLocationToRoot(location: IntArray, view: View?) {
        location.forEachIndexed { index, value ->
            tmpPoints[index] = value.toFloat()
        }
        // Starts with the view itself and climbs through each View ancestor, ending at the first
        // parent that is not a View.
        var current = view
        while (current != null) {
            val m = current.matrix
            val parent = current.parent
            current = parent as? View
            // 逐级用各 View 变换矩阵的逆矩阵映射坐标，不可逆时跳过
            if (m.invert(tmpMatrix)) {
                tmpMatrix.mapPoints(tmpPoints)
            }
        }
        tmpPoints.forEachIndexed { index, value ->
            location[index] = value.toInt()
        }
    }

    private fun computeVisibleRange(
        child: Pair<Int, Int>,
        parent: Pair<Int, Int>,
    ): Range<Float> {
        // Spans that merely touch count as not visible.
        if (parent.first >= child.second) return Range(0f, 0f)
        if (parent.second <= child.first) return Range(0f, 0f)
        val size = (child.second - child.first).toFloat()
        // Child 0..100 in parent 30..80 gives a start of 0.3 and an end of (100 - 20) / 100 = 0.8,
        // so the range is [0.3, 0.8].
        val startRatio = if (child.first < parent.first) {
            (parent.first - child.first).toFloat() / size
        } else {
            0f
        }
        val endRatio = if (child.second > parent.second) {
            (size - (child.second - parent.second).toFloat()) / size
        } else {
            1f
        }
        // The bounds are ordered because android.util.Range rejects a lower bound above the upper
        // one.
        return Range(minOf(startRatio, endRatio), maxOf(startRatio, endRatio))
    }

    fun visibleRange(parentRect: Rect, childRect: Rect, axis: Int): Range<Float> {
        val (child, parent) = when (axis) {
            // 0 表示水平方向
            0 -> (childRect.left to childRect.right) to
                (parentRect.left to parentRect.right)

            else -> (childRect.top to childRect.bottom) to
                (parentRect.top to parentRect.bottom)
        }
        return computeVisibleRange(child, parent)
    }
}
