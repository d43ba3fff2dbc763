package com.bytedance.sdui.render.tasm.behavior;

/**
 * A page's state while it is shown; cleared when the page detaches.
 */
public interface PageSession {
    void clear();
}
