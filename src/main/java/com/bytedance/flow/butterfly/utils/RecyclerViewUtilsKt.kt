/*
 * Reports the first and last visible adapter positions for linear, grid and staggered-grid layout
 * managers. Both are -1 when the manager is null or of another type.
 */
package com.bytedance.flow.butterfly.utils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import kotlin.math.max
import kotlin.math.min

/**
 * 获取当前RV展示的item范围（若位置不可靠，则返回[-1, -1]）
 */
fun RecyclerView.getVisibleItemRange(): Pair<Int, Int> {
    val layoutManager = layoutManager
    var firstPosition = -1
    var lastPosition = -1
    when {
        // GridLayoutManager extends LinearLayoutManager, so the single cast below covers both
        // branches.
        layoutManager is GridLayoutManager || layoutManager is LinearLayoutManager -> {
            (layoutManager as? LinearLayoutManager)?.let {
                firstPosition = it.findFirstVisibleItemPosition()
                lastPosition = it.findLastVisibleItemPosition()
            }
        }
        layoutManager is StaggeredGridLayoutManager -> {
            (layoutManager as? StaggeredGridLayoutManager)?.let {
                // A staggered manager returns one position per span, and only the first and last
                // spans are compared. For example, spans [4, 3, 5] give min(4, 5) = 4, and an
                // empty array gives -1.
                val min =
                    it.findFirstVisibleItemPositions(null)?.let { positions ->
                        min(positions.firstOrNull() ?: -1, positions.lastOrNull() ?: -1)
                    } ?: -1
                // Likewise takes the larger of the first and last spans' last positions, so [9, 8]
                // gives 9.
                val max =
                    it.findLastVisibleItemPositions(null)?.let { positions ->
                        max(positions.firstOrNull() ?: -1, positions.lastOrNull() ?: -1)
                    } ?: -1
                firstPosition = min
                lastPosition = max
            }
        }
    }
    return Pair(firstPosition, lastPosition)
}
