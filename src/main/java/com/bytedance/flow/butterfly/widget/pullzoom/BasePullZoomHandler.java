/*
 * Turns a vertical drag into a pull-to-zoom offset, and leaves subclasses to resize views, decide
 * when zooming may begin and animate the release. shouldIntercept sets pulling once a downward
 * move passes the touch slop while canZoom holds. handleTouchEvent then passes each move to
 * applyPullDistance, which scales the distance below the down point and hands it to applyOffset
 * and the listener. On up or cancel after a zoom, onRelease runs and the listener is told. Both
 * entry points share the position fields and flags, so they must see the same event stream.
 */
package com.bytedance.flow.butterfly.widget.pullzoom;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.lang.ref.WeakReference;

public abstract class BasePullZoomHandler {

    /**
     * 下拉时阻力系数
     */
    private static float DRAG_RESISTANCE = 2.0f;
    /**
     * downY anchors the whole pull distance. lastY and lastX are the reference point for the slop
     * check and are reset when pulling starts.
     */
    protected float downY;
    protected float lastY;

    protected float downX;
    protected float lastX;

    protected int touchSlop;
    protected boolean enabled = true;
    /**
     * zooming turns true after the first applied move, and pulling once the gesture qualifies.
     * Both are cleared only on up or cancel.
     */
    protected boolean zooming = false;
    protected boolean pulling = false;
    protected WeakReference<Context> contextRef;
    protected PullZoomListener listener;

    public BasePullZoomHandler(Context context) {
        contextRef = new WeakReference<>(context);
        // Runs from the constructor, so an override executes before the subclass's own field
        // initializers.
        initTouchSlop();
    }

    /**
     * 判断是否需要拦截TouchEvent
     */
    public boolean shouldIntercept(MotionEvent ev) {
        if (!isPullEnabled()) {
            return false;
        }
        int action = ev.getAction();
        float curY;
        float curX;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // downY is recorded even when canZoom fails, but lastY is reset only if zooming is
                // possible.
                downY = curY = ev.getY();
                downX = curX = ev.getX();
                if (canZoom()) {
                    lastY = curY;
                    lastX = curX;
                    pulling = false;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (canZoom()) {
                    curY = ev.getY();
                    curX = ev.getX();
                    float offsetY = curY - lastY;
                    float offsetX = curX - lastX;
                    float absY = Math.abs(offsetY);
                    float absX = Math.abs(offsetX);
                    // The move must exceed the touch slop vertically and be more vertical than
                    // horizontal. For example, with a slop of 8, a move of dy 20 and dx 5
                    // qualifies, but dy 20 and dx 25 does not.
                    if (absY > touchSlop && absY > absX) {
                        // Only downward moves of at least one pixel start a pull; upward drags
                        // fall through.
                        if (offsetY >= 1.0f) {
                            if (canZoom()) {
                                lastY = curY;
                                lastX = curX;
                                pulling = true;
                            }
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                pulling = false;
                break;
            }
        }
        // Once pulling is set, it is returned for every later event until up or cancel clears it,
        // so the parent keeps intercepting for the rest of the gesture.
        return pulling;
    }

    protected void initTouchSlop() {
        ViewConfiguration config = ViewConfiguration.get(contextRef.get());
        touchSlop = config.getScaledTouchSlop();
    }

    public boolean handleTouchEvent(MotionEvent ev) {
        if (!isPullEnabled()) {
            return false;
        }
        // A down event that touches a screen edge is never claimed.
        boolean isEdgeTouch = ev.getAction() == MotionEvent.ACTION_DOWN && ev.getEdgeFlags() != 0;
        if (isEdgeTouch) {
            return false;
        }
        int action = ev.getAction();
        float curY;
        float curX;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                if (canZoom()) {
                    curY = ev.getY();
                    curX = ev.getX();
                    lastY = downY = curY;
                    lastX = downX = curX;
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!pulling) {
                    // Lets a move that reaches this method without a prior intercept still start
                    // the pull.
                    shouldIntercept(ev);
                }
                if (pulling) {
                    curY = ev.getY();
                    lastY = curY;
                    lastX = ev.getX();
                    applyPullDistance();
                    zooming = true;
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (pulling) {
                    pulling = false;
                    // onRelease and onPullReleased run only if at least one move was applied. A
                    // release before that just clears pulling and still consumes the event.
                    if (isZooming()) {
                        onRelease();
                        if (listener != null) {
                            listener.onPullReleased();
                        }
                        zooming = false;
                    }
                    return true;
                }
                break;
            }
        }
        return false;
    }

    public boolean isPullEnabled() {
        return enabled;
    }

    public boolean isZooming() {
        return zooming;
    }

    /**
     * 根据Y轴方向移动的距离设置视图的大小
     */
    protected void applyPullDistance() {
        // Pulling below the down point gives a negative distance divided by the resistance; for
        // example, downY 100 and lastY 300 give -100. Moving above the down point gives 0.
        float distance = Math.min(downY - lastY, 0) / DRAG_RESISTANCE;
        int offset = Math.round(distance);
        applyOffset(offset);
        if (listener != null) {
            listener.onPullChanged(offset);
        }
    }

    /**
     * Pull拉伸时调整相应视图的Offset
     */
    protected abstract void applyOffset(int offset);

    /**
     * 判断是否能触发拉伸操作
     */
    protected abstract boolean canZoom();

    /**
     * 松手后的拉伸回缩操作
     */
    protected abstract void onRelease();

    public interface PullZoomListener {

        void onPullReleased();

        void onPullChanged(int offset);
    }
}
