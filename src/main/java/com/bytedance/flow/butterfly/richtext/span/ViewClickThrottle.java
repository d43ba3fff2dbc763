/*
 * Throttles clicks per View. It keeps the time of the last accepted click in a weak map and
 * reports a click as rapid when it falls within a window after that time, 1200 ms by default.
 */
package com.bytedance.flow.butterfly.richtext.span;

import android.view.View;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.WeakHashMap;

public class ViewClickThrottle {
    /**
     * The keys are weak, so a View's entry is dropped once nothing else holds that View.
     */
    private static final WeakHashMap<View, Long> lastClickTimes;
    static {
        MethodCollector.i(5411);
        lastClickTimes = new WeakHashMap<>();
        MethodCollector.o(5411);
    }

    public static boolean isRapidClick(View view) {
        MethodCollector.i(5293);
        boolean res = isRapidClick(view, 1200l);
        MethodCollector.o(5293);
        return res;
    }
    public static boolean isRapidClick(View view, long durationMillis){
        MethodCollector.i(5353);
        if (view == null) {
            MethodCollector.o(5353);
            return false;
        }
        WeakHashMap<View, Long> lastClickTimes = ViewClickThrottle.lastClickTimes;
        Long lastClickTime = lastClickTimes.get(view);
        // Milliseconds from the monotonic nanoTime clock, so changes to the wall clock do not move
        // the window.
        long now = System.nanoTime() / 1000000;
        if (lastClickTime == null) {
            lastClickTimes.put(view, now);
            MethodCollector.o(5353);
            return false;
        }
        // A rapid click does not refresh the stored time, so the window runs from the last
        // accepted click, and a gap of exactly durationMillis still counts as rapid. With 1200 ms,
        // clicks at 5000, 6000 and 6300 give false, true and false, and 6300 becomes the new base.
        boolean res = now - lastClickTime <= durationMillis;
        if (!res) {
            lastClickTimes.put(view, now);
        }
        MethodCollector.o(5353);
        return res;
    }
}
