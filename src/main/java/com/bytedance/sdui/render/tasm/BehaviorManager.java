package com.bytedance.sdui.render.tasm;

import com.bytedance.sdui.render.tasm.behavior.VirtualNode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The node types a page may use, by name. A later registration of a name replaces the earlier one.
 */
public final class BehaviorManager {

    private static final Map<String, VirtualNode> behaviors = new HashMap<>();

    private BehaviorManager() {
    }

    public static synchronized void registerBehaviors(List<VirtualNode> nodes) {
        for (VirtualNode node : nodes) {
            behaviors.put(node.getName(), node);
        }
    }

    public static synchronized VirtualNode getBehavior(String name) {
        return behaviors.get(name);
    }
}
