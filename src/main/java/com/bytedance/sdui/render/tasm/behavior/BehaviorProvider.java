/*
 * Source of the node behaviors available for rendering.
 */
package com.bytedance.sdui.render.tasm.behavior;

import java.util.List;

public interface BehaviorProvider {

    List<VirtualNode> getBehaviors();
}
