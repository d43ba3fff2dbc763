/*
 * A ViewPager whose touch handling can be turned off with setScrollable. When it is off, or when
 * item 0 is current and no child views exist yet, both interception and touch handling return
 * false, so the events are left to other views. On attach it posts a refresh of the adapter's data
 * set.
 */
package com.bytedance.ies.xelement.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class BannerViewPager extends ViewPager {
    /**
     * Set to true in the constructor and read on every touch event, so a change takes effect from
     * the next event.
     */
    private boolean scrollable;

    public BannerViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        MethodCollector.i(31714);
        scrollable = true;
        setLayerType(LAYER_TYPE_HARDWARE, null);
        MethodCollector.o(31714);
    }

    @Override
    protected void onAttachedToWindow() {
        MethodCollector.i(31735);
        super.onAttachedToWindow();
        // The refresh is posted so it runs after attach has finished, and the adapter is checked
        // for null at that later time.
        post(new Runnable() {
            @Override
            public void run() {
                if (getAdapter() != null) {
                    getAdapter().notifyDataSetChanged();
                }
            }
        });
        MethodCollector.o(31735);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        MethodCollector.i(31885);
        if (scrollable) {
            // Item 0 with no child views means no page has been laid out yet, so the gesture never
            // reaches ViewPager's own handling.
            if (BannerViewPager.this.getCurrentItem() == 0 && getChildCount() == 0) {
                MethodCollector.o(31885);
                return false;
            }
            boolean intercepted = super.onInterceptTouchEvent(motionEvent);
            MethodCollector.o(31885);
            return intercepted;
        }
        MethodCollector.o(31885);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MethodCollector.i(31820);
        if (scrollable) {
            if (BannerViewPager.this.getCurrentItem() == 0 && getChildCount() == 0) {
                MethodCollector.o(31820);
                return false;
            }
            boolean handled;
            // Exceptions thrown by ViewPager's handling are printed and reported as unhandled
            // instead of propagating to the caller.
            try {
                handled = super.onTouchEvent(event);
            } catch (Exception e) {
                e.printStackTrace();
                MethodCollector.o(31820);
                return false;
            }
            MethodCollector.o(31820);
            return handled;
        }
        MethodCollector.o(31820);
        return false;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
