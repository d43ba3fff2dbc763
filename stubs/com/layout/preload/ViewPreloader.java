// Stand-in for the layout-preload library's view cache (com.layout.preload.ViewPreloader): views of a layout built ahead of time for one activity.
package com.layout.preload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class ViewPreloader {
    private static final Map<Context, Map<Integer, ArrayDeque<View>>> CACHE = new WeakHashMap<>();

    private ViewPreloader() {
    }

    private static synchronized ArrayDeque<View> queue(Context context, int layoutId) {
        Map<Integer, ArrayDeque<View>> byLayout = CACHE.get(context);
        if (byLayout == null) {
            byLayout = new HashMap<>();
            CACHE.put(context, byLayout);
        }
        ArrayDeque<View> views = byLayout.get(layoutId);
        if (views == null) {
            views = new ArrayDeque<>();
            byLayout.put(layoutId, views);
        }
        return views;
    }

    private static View build(Context context, int layoutId) {
        LayoutCreators.Creator creator = LayoutCreators.find(layoutId);
        return creator != null ? creator.create(context, null)
                : LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    /** A cached view of the layout, or a new one when none is cached. */
    public static View obtain(Context context, int layoutId) {
        View view;
        synchronized (ViewPreloader.class) {
            view = queue(context, layoutId).poll();
        }
        return view != null ? view : build(context, layoutId);
    }

    public static synchronized boolean isPreloaded(Context context, int layoutId) {
        return !queue(context, layoutId).isEmpty();
    }

    /** Builds one view of the layout and keeps it for the next obtain. */
    public static void preload(Context context, int layoutId) {
        View view = build(context, layoutId);
        synchronized (ViewPreloader.class) {
            queue(context, layoutId).add(view);
        }
    }
}
