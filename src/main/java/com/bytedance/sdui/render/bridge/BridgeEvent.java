package com.bytedance.sdui.render.bridge;

/**
 * An event that a bridge call sends to a page.
 */
public class BridgeEvent {
}
