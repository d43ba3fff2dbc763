/*
 * Picks the card whose center along the scroll axis lies closest to the parent's center. Both
 * centers come from the rectangles reported by FocusParent and by
 * ViewHolderCardWrapper.getVisibleRect.
 */
package com.bytedance.flow.butterfly.media.focus

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * 找到中心点距离父容器中心最近的卡片作为当前的焦点卡片
 */
class NearestFocusStrategy : FocusStrategy {
    /**
     * HORIZONTAL compares x centers; any other orientation value compares y centers.
     */
    private fun centerOf(rect: Rect, orientation: Int): Int {
        return if (orientation == RecyclerView.HORIZONTAL) {
            rect.centerX()
        } else {
            rect.centerY()
        }
    }

    override fun findNearest(
        recyclerViewScrollStateHelper: OScrollStateHelper,
        focusParent: FocusParent,
        focusableCards: List<ViewHolderCardWrapper>
    ): ViewHolderCardWrapper? {
        val parentRect = focusParent.getVisibleRect()
        val orientation = recyclerViewScrollStateHelper.orientation
        val parentCenter = centerOf(parentRect, orientation)

        // Starting from Int.MAX_VALUE makes the first card the initial candidate, and an empty
        // list returns null.
        var tmpCenterDistance: Int = Int.MAX_VALUE
        var resultHolder: ViewHolderCardWrapper? = null

        for (card in focusableCards) {
            val like = centerOf(card.getVisibleRect(), orientation)
            val likeDistance = abs(like - parentCenter)
            // Strict less-than keeps the earlier card on a tie. With a parent center of 500, cards
            // centered at 420 and 580 are both 80 away, and the first one wins.
            if (likeDistance < tmpCenterDistance) {
                resultHolder = card
                tmpCenterDistance = likeDistance
            }
        }
        return resultHolder
    }

}
