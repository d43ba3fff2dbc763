/*
 * Describes a node type by its name and its flattenable and self-drawing flags, with factory hooks
 * for its UI and delegate. The base hooks return no template and no delegate, and createUI throws;
 * BehaviorRegistry's subclasses override the UI and delegate factories.
 */
package com.bytedance.sdui.render.tasm.behavior;

import com.bytedance.sdui.render.tasm.Template;
import com.bytedance.sdui.render.tasm.behavior.ui.UIDelegate;
import com.bytedance.sdui.render.tasm.behavior.ui.UINode;

public class VirtualNode {

    private String nodeName;

    private final boolean flattenable;
    private final boolean selfDrawing;

    public VirtualNode(String nodeName, boolean isFlattenable, boolean isSelfDrawing) {
        this.nodeName = nodeName;
        flattenable = isFlattenable;
        selfDrawing = isSelfDrawing;
    }

    public Template getTemplate() {
        return null;
    }

    public UINode createUI(SDUIContext context) {
        throw new RuntimeException(nodeName + " is a virtual node, do not have real ui!");
    }

    public UIDelegate createUIDelegate(SDUIContext context) {
        return null;
    }

    public String getName() {
        return nodeName;
    }

    /**
     * Anonymous subclasses have an empty simple name, so the registry's view node prints "[ -
     * view]".
     */
    @Override
    public String toString() {
        return "[" + this.getClass().getSimpleName() + " - " + nodeName + "]";
    }
}
