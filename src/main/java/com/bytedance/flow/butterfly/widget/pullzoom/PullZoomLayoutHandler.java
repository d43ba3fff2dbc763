/*
 * Grows a zoom view's height by the pull offset and animates it back after release. applyOffset
 * stops any running restore and sets the height to originalHeight plus the offset's magnitude,
 * skipping heights past a nonzero maxHeight. onRelease starts RestoreAnimator, which reposts
 * itself on the container and shrinks the height along an ease-out curve back to originalHeight.
 * setOriginalHeight must be called before pulls so that heights and ratios have a base.
 */
package com.bytedance.flow.butterfly.widget.pullzoom;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

/**
 * 下拉放大控件
 */
public abstract class PullZoomLayoutHandler extends BasePullZoomHandler {

    protected View container;
    protected View zoomView;

    protected RestoreAnimator restoreAnimator;

    protected int originalHeight;
    /**
     * Zero means no upper limit.
     */
    protected int maxHeight = 0;

    // 恢复动画时长
    protected long restoreDuration = 100;

    protected Interpolator interpolator = new Interpolator() {
        @Override
        public float getInterpolation(float input) {
            // Computes 1 + (t-1)^5. This is 0 at t 0, 0.96875 at t 0.5 and 1 at t 1, and it rises
            // above 1 once t passes 1.
            float shifted = input - 1.0f;
            return shifted * (shifted * shifted * shifted * shifted) + 1.0f;
        }
    };

    protected PullZoomLayoutHandler(Context context, View container, View zoomView) {
        super(context);
        this.container = container;
        this.zoomView = zoomView;
    }

    /**
     * 动态更新缩放上限
     *
     * @param ratio 比率
     */
    protected void updateMaxHeight(float ratio) {
        // A ratio of 0 is treated as 1, so the cap equals originalHeight. For example,
        // originalHeight 400 and ratio 1.5 give a cap of 600.
        float scale = (ratio == 0) ? 1.0f : ratio;
        maxHeight = (int) (originalHeight * scale);
    }

    @Override
    protected void applyOffset(int offset) {
        if (restoreAnimator != null && !restoreAnimator.isFinished()) {
            restoreAnimator.stop();
        }
        int newHeight = Math.abs(offset) + originalHeight;
        // Over the cap, the height is left at its last applied value rather than clamped. For
        // example, 400 plus 250 is 650, which is skipped when the cap is 600.
        if (0 != maxHeight && newHeight > maxHeight) {
            return;
        }
        ViewGroup.LayoutParams lp = zoomView.getLayoutParams();
        lp.height = newHeight;
        Log.d("pullToZoom", "newHeight:" + newHeight);
        zoomView.setLayoutParams(lp);
    }

    @Override
    protected void initTouchSlop() {
        super.initTouchSlop();
        // This runs inside the base constructor, so restoreAnimator must keep having no field
        // initializer; otherwise it would be reset to null afterwards.
        restoreAnimator = new RestoreAnimator();
    }

    protected void setOriginalHeight(int originalHeight) {
        this.originalHeight = originalHeight;
    }

    @Override
    protected void onRelease() {
        restoreAnimator.start(restoreDuration);
    }

    class RestoreAnimator implements Runnable {
        protected long duration;
        protected float ratio;
        protected long startTime;
        protected boolean finished = true;

        public void stop() {
            finished = true;
        }

        public void start(long duration) {
            if (zoomView != null) {
                startTime = SystemClock.uptimeMillis();
                this.duration = duration;
                // The start ratio comes from the view's bottom edge; for example, a bottom of 600
                // over an original of 400 is 1.5. With no original height the ratio is 1, and run
                // then changes nothing.
                ratio = (originalHeight != 0) ? (float) zoomView.getBottom() / originalHeight : 1f;
                finished = false;
                container.post(this);
            }
        }

        public boolean isFinished() {
            return finished;
        }

        @Override
        public void run() {
            // Each pass maps elapsed time to a ratio between the start ratio and 1. For example,
            // ratio 1.5 at 50 of 100 ms gives 1.5 - 0.5 * 0.96875 ≈ 1.016, a height of 406 for
            // 400. Reposting continues until the ratio reaches 1, and then the height is set
            // exactly to originalHeight.
            if (zoomView != null && !finished && ratio > 1.0) {
                long cur = SystemClock.uptimeMillis();
                float percent = ((float) cur - startTime) / duration;
                float targetRatio = ratio - (ratio - 1f) * interpolator.getInterpolation(percent);
                ViewGroup.LayoutParams lp = zoomView.getLayoutParams();
                if (targetRatio > 1.0f) {
                    lp.height = (int) (targetRatio * originalHeight);
                    zoomView.setLayoutParams(lp);
                    container.post(this);
                } else {
                    lp.height = originalHeight;
                    zoomView.setLayoutParams(lp);
                    finished = true;
                }
            }
        }
    }
}
