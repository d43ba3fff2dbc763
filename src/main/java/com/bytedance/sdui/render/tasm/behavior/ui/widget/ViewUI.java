/*
 * A plain container node whose view is the default FrameLayout from SDUIBaseUI, with no behavior
 * of its own.
 */
package com.bytedance.sdui.render.tasm.behavior.ui.widget;

import com.bytedance.sdui.render.tasm.behavior.SDUIContext;
import com.bytedance.sdui.render.tasm.behavior.ui.SDUIBaseUI;

/**
 * The "view" node: a plain container.
 */
public class ViewUI extends SDUIBaseUI {
    public ViewUI(SDUIContext context) {
        super(context);
    }
}
