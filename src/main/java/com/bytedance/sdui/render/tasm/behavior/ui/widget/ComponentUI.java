package com.bytedance.sdui.render.tasm.behavior.ui.widget;

import com.bytedance.sdui.render.tasm.behavior.SDUIContext;
import com.bytedance.sdui.render.tasm.behavior.ui.SDUIBaseUI;

/**
 * The "component" node: the container of a component's nodes.
 */
public class ComponentUI extends SDUIBaseUI {
    public ComponentUI(SDUIContext context) {
        super(context);
    }
}
