/*
 * Supplies the behaviors registered for the "x-overlay-ng" tag. getBehaviors builds a new list
 * holding one anonymous Behavior. Its createShadowNode returns a fresh OverlayShadowNodeNG, and
 * its createUI wraps the given LynxContext in a new LynxOverlayViewProxyNG. Each call returns a
 * new list and a new Behavior instance.
 */
package com.bytedance.ies.xelement.overlay.ng;

import com.zenlafen.tasm.behavior.Behavior;
import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.shadow.ShadowNode;
import com.zenlafen.tasm.behavior.ui.LynxUI;

import java.util.ArrayList;
import java.util.List;

public class BehaviorGenerator {
    public static List<Behavior> getBehaviors() {
        List<Behavior> list = new ArrayList<>();
        list.add(
            new Behavior("x-overlay-ng", false, false) {
                @Override
                public ShadowNode createShadowNode() {
                    OverlayShadowNodeNG sn = new OverlayShadowNodeNG();
                    return sn;
                }

                @Override
                public LynxUI createUI(LynxContext context) {
                    return new LynxOverlayViewProxyNG(context);
                }
            });

        return list;
    }
}
