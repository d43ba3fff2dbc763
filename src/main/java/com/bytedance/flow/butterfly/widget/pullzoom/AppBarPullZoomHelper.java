/*
 * Decides whether a pull-to-zoom gesture may start inside a CoordinatorLayout. Zooming is allowed
 * only while the layout's Y scale is zero, or while its first child is fully expanded; that child
 * must be an AppBarLayout driven by AppBarLayout.Behavior. Resizing, touch tracking and the
 * restore animation come from the parent handler.
 */
package com.bytedance.flow.butterfly.widget.pullzoom;

import android.content.Context;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarPullZoomHelper extends PullZoomLayoutHandler {
    private CoordinatorLayout coordinatorLayout;

    protected AppBarPullZoomHelper(Context context, CoordinatorLayout container, View zoomView) {
        super(context, container, zoomView);
        // Kept as the CoordinatorLayout type so the app bar lookup can read its children's
        // behaviors. The same view is the parent's container, which posts the restore animation.
        coordinatorLayout = container;
    }

    /**
     * Offset of the AppBarLayout, clamped to [-totalScrollRange, 0]; -1 if the first child is not a suitable AppBarLayout
     */
    private int computeAppBarOffset() {
        int offset = -1;
        View firstChild = coordinatorLayout.getChildAt(0);
        if (firstChild instanceof AppBarLayout) {
            AppBarLayout appBar = (AppBarLayout) firstChild;
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
            CoordinatorLayout.Behavior behavior = lp.getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                int range = appBar.getTotalScrollRange();
                offset = ((AppBarLayout.Behavior) behavior).getTopAndBottomOffset();
                offset = MathUtils.clamp(offset, -range, 0);
            }
        }
        return offset;
    }

    public void onScrollChanged(int l, int t, int oldl, int oldt) {
    }

    @Override
    protected boolean canZoom() {
        int offset = -1;
        if (coordinatorLayout != null) {
            boolean disabled = coordinatorLayout.getScaleY() == 0;
            if (disabled) {
                return true;
            }
            offset = computeAppBarOffset();
            // Only a fully expanded app bar allows zooming. The -1 returned for a missing or
            // differently driven app bar is treated like a collapsed one.
            if (offset == 0) {
                return true;
            }
        }
        return false;
    }
}
