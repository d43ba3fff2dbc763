package com.bytedance.sdui.binding;

/**
 * A page's render lifecycle; let go of when the page is destroyed.
 */
public interface RenderLifecycle {
    void release();
}
