package com.bytedance.sdui.binding;

/**
 * Binds a page's data to its nodes; let go of when the page is destroyed.
 */
public interface DataBinder {
    void release();
}
