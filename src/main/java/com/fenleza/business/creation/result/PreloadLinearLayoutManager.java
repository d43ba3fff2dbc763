/*
 * Extends LinearLayoutManager so that layout and prefetch reach prefetchItemCount items past the
 * visible range. It lays out extra space of that many screen widths on each side. During a scroll
 * toward the end, it also prefetches the positions after the one the base class already
 * prefetches.
 */
package com.fenleza.business.creation.result;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.flow.butterfly.util2.ScreenUtils;

public class PreloadLinearLayoutManager extends LinearLayoutManager {
    private OrientationHelper orientationHelper;
    /**
     * At 0, as set here, no extra space is laid out and the prefetch loop below adds nothing.
     */
    private int prefetchItemCount = 0;

    public PreloadLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initOrientationHelper();
    }

    private View findEdgeChild(int direction) {
        // Direction -1 picks the first attached child, any other value the last.
        final int edgeChildIndex = direction == -1 ? 0 : getChildCount() - 1;
        return getChildAt(edgeChildIndex);
    }

    private void initOrientationHelper() {
        orientationHelper = OrientationHelper.createOrientationHelper(this, getOrientation());
    }

    @Override
    protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
        // 根据prefetchItemCount决定额外布局空间
        extraLayoutSpace[0] = ScreenUtils.INSTANCE.getISystemScreenWidth() * prefetchItemCount;
        // Example: a 1080 px screen and prefetchItemCount 2 give 2160 px of extra space at both
        // the start and the end.
        extraLayoutSpace[1] = extraLayoutSpace[0];
    }

    @Override
    public void collectAdjacentPrefetchPositions(int dx, int dy, @NonNull RecyclerView.State state, @NonNull LayoutPrefetchRegistry layoutPrefetchRegistry) {
        super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry);
        // 按方向取滑动距离
        dx = (getOrientation() == RecyclerView.HORIZONTAL) ? dx : dy;
        // 没有items 或 手指没有拖动
        if (getChildCount() == 0 || dx == 0) {
            return;
        }

        // 1：向末尾方向，-1：向开头方向
        final int layoutDirection = dx > 0 ? 1 : -1;
        // 找边缘child
        final View edgeChild = findEdgeChild(layoutDirection);
        // 紧挨边缘child的下一个位置
        final int nextPosition = getPosition(edgeChild) + layoutDirection;

        if (layoutDirection == 1) {
            // deltaOffset：边缘child末端超出可见区域末端的距离
            final int deltaOffset = orientationHelper.getDecoratedEnd(edgeChild) - orientationHelper.getEndAfterPadding();
            // Example: last child at 4 while scrolling forward gives nextPosition 5, which the
            // super call covers; prefetchItemCount 2 adds 6 and 7 if below the item count, with a
            // negative overshoot passed as 0.
            for (int i = nextPosition + 1; i < nextPosition + prefetchItemCount + 1; i++) {
                if (i >= 0 && i < state.getItemCount()) {
                    // 预取指定position的view
                    layoutPrefetchRegistry.addPosition(i, Math.max(0, deltaOffset));
                }
            }
        }
    }
}
