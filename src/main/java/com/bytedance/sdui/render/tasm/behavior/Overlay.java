package com.bytedance.sdui.render.tasm.behavior;

import android.graphics.Canvas;

/**
 * What a page draws over its nodes; cleared when the page detaches.
 */
public interface Overlay {
    void draw(Canvas canvas);

    void clear();
}
