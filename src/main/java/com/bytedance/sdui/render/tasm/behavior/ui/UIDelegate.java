package com.bytedance.sdui.render.tasm.behavior.ui;

import com.bytedance.sdui.render.tasm.behavior.SDUIContext;

/**
 * Handles a node's host-side work for its node type; the base node types use it as it is.
 */
public class UIDelegate {

    protected final SDUIContext context;

    public UIDelegate(SDUIContext context) {
        this.context = context;
    }
}
