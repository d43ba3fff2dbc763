/*
 * Registers the "x-picker" tag: getBehaviors returns a new one-element list whose anonymous
 * Behavior builds a LynxPickerView from the given context on each createUI call, and it overrides
 * no shadow-node creation.
 */
package com.bytedance.ies.xelement.picker;

import com.zenlafen.tasm.behavior.Behavior;
import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.ui.LynxUI;

import java.util.ArrayList;
import java.util.List;

public class BehaviorGenerator {
  public static List<Behavior> getBehaviors() {
    List<Behavior> list = new ArrayList<>();
    list.add(
        new Behavior("x-picker", false, true) {
          @Override
          public LynxUI createUI(LynxContext context) {
            LynxPickerView lynxPickerView = new LynxPickerView(context);
            return lynxPickerView;
          }
        });
    return list;
  }
}
