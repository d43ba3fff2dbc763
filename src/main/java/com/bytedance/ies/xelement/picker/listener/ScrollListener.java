package com.bytedance.ies.xelement.picker.listener;

/** Told of a list picker's scrolling; nothing calls it yet. */
public interface ScrollListener {
}
