/*
 * Supplies the built-in node behaviors, "view" and then "component", both flattenable and
 * self-drawing. Each entry overrides the VirtualNode factories to build a new ViewUI or
 * ComponentUI and a plain UIDelegate for the given context, replacing the base createUI that
 * throws.
 */
package com.bytedance.sdui.render.tasm.behavior;

import com.bytedance.sdui.render.tasm.behavior.ui.UIDelegate;
import com.bytedance.sdui.render.tasm.behavior.ui.UINode;
import com.bytedance.sdui.render.tasm.behavior.ui.widget.ComponentUI;
import com.bytedance.sdui.render.tasm.behavior.ui.widget.ViewUI;

import java.util.ArrayList;
import java.util.List;

public class BehaviorRegistry implements BehaviorProvider {

    @Override
    public List<VirtualNode> getBehaviors() {
        // A new list is built on every call, so a caller may modify it without affecting later
        // calls.
        List<VirtualNode> behaviors = new ArrayList<>();
        behaviors.add(new VirtualNode("view", true, true){
            @Override
            public UINode createUI(SDUIContext context) {
                return new ViewUI(context);
            }

            @Override
            public UIDelegate createUIDelegate(SDUIContext context) {
                return new UIDelegate(context);
            }
        });
        behaviors.add(new VirtualNode("component", true, true){
            @Override
            public UINode createUI(SDUIContext context) {
                return new ComponentUI(context);
            }

            @Override
            public UIDelegate createUIDelegate(SDUIContext context) {
                return new UIDelegate(context);
            }
        });
        return behaviors;
    }
}
