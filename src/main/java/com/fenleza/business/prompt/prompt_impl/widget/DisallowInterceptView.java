/*
 * A RelativeLayout that keeps its ancestors from intercepting its touches. It sets the disallow
 * flag when built and asks its parent again before every dispatch. Its own touch handling then
 * keeps the flag on during moves and releases it when a gesture ends.
 */
package com.fenleza.business.prompt.prompt_impl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class DisallowInterceptView extends RelativeLayout {
    public DisallowInterceptView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        MethodCollector.i(7534);
        requestDisallowInterceptTouchEvent(true);
        MethodCollector.o(7534);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        MethodCollector.i(7590);
        try {
            // A ViewGroup clears the disallow flag when a new ACTION_DOWN reaches it, so asking on
            // every dispatch restores the flag for the rest of the gesture. A detached view has no
            // parent, and the exception is caught and reported as an unhandled event.
            getParent().requestDisallowInterceptTouchEvent(true);
            boolean dispatchTouchEvent = super.dispatchTouchEvent(motionEvent);
            MethodCollector.o(7590);
            return dispatchTouchEvent;
        } catch (Exception e) {
            MethodCollector.o(7590);
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        MethodCollector.i(7617);
        // Any other action leaves the flag as it is.
        int action = motionEvent.getAction();
        // UP and CANCEL both clear the flag, so ancestors can intercept again from the next
        // gesture on; MOVE asserts it again on every step.
        if (action != MotionEvent.ACTION_UP) {
            if (action == MotionEvent.ACTION_MOVE) {
                requestDisallowInterceptTouchEvent(true);
            } else if (action == MotionEvent.ACTION_CANCEL) {
                requestDisallowInterceptTouchEvent(false);
            }
        } else {
            requestDisallowInterceptTouchEvent(false);
        }
        boolean onTouchEvent = super.onTouchEvent(motionEvent);
        MethodCollector.o(7617);
        return onTouchEvent;
    }
}
