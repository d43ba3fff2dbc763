package com.bytedance.sdui.render.tasm.behavior.ui;

import com.bytedance.sdui.render.tasm.behavior.SDUIContext;

/**
 * What a node type makes for each node of a page.
 */
public abstract class UINode {

    protected final SDUIContext context;

    protected UINode(SDUIContext context) {
        this.context = context;
    }

    public SDUIContext getContext() {
        return context;
    }
}
