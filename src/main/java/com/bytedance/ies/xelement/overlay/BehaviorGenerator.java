/*
 * Supplies a single behavior that maps the x-overlay tag to a LynxOverlayViewProxy, so the overlay
 * element is created through that proxy class.
 */
package com.bytedance.ies.xelement.overlay;

import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.ui.LynxUI;

import java.util.ArrayList;
import java.util.List;

public class BehaviorGenerator {
  public static List<com.zenlafen.tasm.behavior.Behavior> getBehaviors() {
    List<com.zenlafen.tasm.behavior.Behavior> list = new ArrayList<>();

    list.add(new com.zenlafen.tasm.behavior.Behavior("x-overlay", false, false) {
      @Override
      public LynxUI createUI(LynxContext element) {
        return new LynxOverlayViewProxy(element);
      }
    });
    return list;
  }
}
