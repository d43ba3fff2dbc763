/*
 * Builds the list of element behaviors registered for the text input tags, each mapping a tag name
 * to the UI class created for it.
 */
package com.bytedance.ies.xelement.input;

import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.shadow.ShadowNode;
import com.zenlafen.tasm.behavior.ui.LynxUI;

import java.util.ArrayList;
import java.util.List;

public class BehaviorGenerator {
  public static List<com.zenlafen.tasm.behavior.Behavior> getBehaviors() {
    List<com.zenlafen.tasm.behavior.Behavior> list = new ArrayList<>();

    // Only x-textarea also supplies its own shadow node, AutoHeightInputShadowNode, alongside the
    // LynxTextAreaView it creates.
    list.add(new com.zenlafen.tasm.behavior.Behavior("x-textarea", false, false) {
      @Override
      public ShadowNode createShadowNode() {
        return new AutoHeightInputShadowNode();
      }

      @Override
      public LynxUI createUI(LynxContext element) {
        return new LynxTextAreaView(element);
      }
    });
    // The input and x-input tags are interchangeable: both create a LynxInputView with the same
    // flags.
    list.add(new com.zenlafen.tasm.behavior.Behavior("input", false, false) {
      @Override
      public LynxUI createUI(LynxContext element) {
        return new LynxInputView(element);
      }
    });
    list.add(new com.zenlafen.tasm.behavior.Behavior("x-input", false, false) {
      @Override
      public LynxUI createUI(LynxContext element) {
        return new LynxInputView(element);
      }
    });
    return list;
  }
}
