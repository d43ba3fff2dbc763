package com.bytedance.sdui.contract;

/**
 * A handler that a page's context hands its network session to; let go of with release().
 */
public  interface FontMarker {
    void release();
}
