// Stand-in for the layout-preload library's creator registry (com.layout.preload.LayoutCreators): creators that code registers for a layout id.
package com.layout.preload;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LayoutCreators {
    /** Builds the view of one layout without inflating its XML. */
    public interface Creator {
        View create(Context context, ViewGroup parent);
    }

    private static final Map<Integer, Creator> CREATORS = new ConcurrentHashMap<>();

    private LayoutCreators() {
    }

    public static void register(int layoutId, Creator creator) {
        CREATORS.put(layoutId, creator);
    }

    public static Creator find(int layoutId) {
        return CREATORS.get(layoutId);
    }
}
