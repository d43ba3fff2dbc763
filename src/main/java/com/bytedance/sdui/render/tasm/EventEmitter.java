package com.bytedance.sdui.render.tasm;

/**
 * Sends a page's events on; set on the page's context by the view that shows the page.
 */
public class EventEmitter {
}
