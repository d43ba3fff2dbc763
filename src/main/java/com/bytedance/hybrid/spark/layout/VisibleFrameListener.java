/*
 * Keeps a view's layout height equal to the height of the visible window area. On each global
 * layout pass it recomputes that height from the window's visible display frame, and it writes the
 * height into the view's layout params only when it differs from the last value applied. The
 * constructor registers the instance on the view's tree observer, so attach only has to create
 * one. The view is held weakly, and the listener removes itself once the view has been collected.
 */
package com.bytedance.hybrid.spark.layout;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;

import com.bytedance.lynx.hybrid.utils.HybridViewUtils;

import java.lang.ref.WeakReference;

/**
 * view可视区域大小的监听器
 */
public class VisibleFrameListener implements ViewTreeObserver.OnGlobalLayoutListener {

    // hold the view in a WeakReference to avoid memory leak
    private WeakReference<View> viewRef;
    /**
     * The observer captured at construction; onGlobalLayout unregisters from this same observer
     * and checks isAlive first, because a view's tree observer can be replaced.
     */
    private ViewTreeObserver observer;
    /**
     * The params object captured once here is the one that is changed and reapplied on every
     * height change.
     */
    private ViewGroup.LayoutParams layoutParams;
    /**
     * Starts at 0, so the first computed non-zero height is always applied.
     */
    private int lastHeight;
    private boolean useStableInsets = false;

    private VisibleFrameListener(View view, boolean flag) {
        if (view != null) {
            viewRef = new WeakReference<>(view);
            observer = view.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(this);
            layoutParams = view.getLayoutParams();
            useStableInsets = flag;
        }
    }

    private int computeVisibleHeight(View view) {
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        // The frame's bottom edge in window coordinates is the starting height; e.g. bottom 1800
        // with a 60px status bar subtracted gives 1740.
        int height = rect.bottom;

        // The status bar height is subtracted only when the view or its direct parent fits system
        // windows.
        boolean fitsSystemWindows = view.getFitsSystemWindows();
        if (!fitsSystemWindows) {
            if (view.getParent() != null) {
                fitsSystemWindows = ((View) view.getParent()).getFitsSystemWindows();
            }
        }
        if (fitsSystemWindows) {
            height = height - HybridViewUtils.getStatusBarHeight(view.getContext()); // 非全屏，顶部会有status bar的高度
        }

        // The bottom stable inset is added back only when the caller asked for it and the root
        // view is laid out behind the navigation bar.
        boolean applyStableInset = useStableInsets && (view.getRootView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) == View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION; // 非全面屏，无需处理
        int stableInset = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 需要API 23+的WindowInsets.getStableInset
            WindowInsets insets = view.getRootWindowInsets();
            stableInset = applyStableInset && insets != null ? insets.getStableInsetBottom() : 0;
            height += stableInset;
            // With no root insets, e.g. when the view is detached, the height is returned as
            // computed, with stableInset 0.
            if (insets == null) {
                return height;
            }

            // A visible frame that starts exactly at the stable top inset needs no further
            // correction.
            if (insets.getStableInsetTop() == rect.top) {
                return height;
            }
            // 可视区域顶部低于状态栏时，减去多出的偏移
            if (insets.getStableInsetTop() < rect.top) {
                // For example, rect.top 120 and a stable top inset of 80 give diff 40, so a height
                // of 1740 becomes 1700.
                int diff = rect.top - insets.getStableInsetTop();
                height = height - diff;
                return height;
            }
        }

        // Below API 23, or when the frame top lies above the stable top inset, the height is used
        // as computed.
        return height;
    }

    // 监听view的global layout，并相应更改view的layoutParams的高度
    public static void attach(final View view, boolean flag) {
        // Below KitKat nothing is registered, and the view's height is left alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The instance stays reachable only through the observer it registers on; a null view
            // yields a listener that is never registered.
            new VisibleFrameListener(view, flag);
        }
    }

    @Override
    public void onGlobalLayout() {
        View view = viewRef.get();
        // view被回收则移除布局监听器并返回
        if (view == null) {
            if (observer.isAlive()) {
                observer.removeGlobalOnLayoutListener(this);
            }
            return;
        }

        int height = computeVisibleHeight(view);
        // Only changes are applied: setLayoutParams triggers another layout pass, which recomputes
        // the same height and stops here. requestLayout is posted so it runs after the current
        // pass.
        if (height != lastHeight) {
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
            view.post(view::requestLayout);
            lastHeight = height;
        }
    }
}
