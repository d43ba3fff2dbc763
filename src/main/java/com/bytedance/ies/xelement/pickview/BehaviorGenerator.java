/*
 * Supplies the UI behaviors for two tags. Each call returns a new list in which
 * "x-picker-view-column" creates a LynxPickerViewColumn and "x-picker-view" a LynxPickView, each
 * for the given context.
 */
package com.bytedance.ies.xelement.pickview;

import com.zenlafen.tasm.behavior.Behavior;
import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.ui.LynxUI;

import java.util.ArrayList;
import java.util.List;

public class BehaviorGenerator {
    public static List<Behavior> getBehaviors() {
        List<Behavior> behaviors = new ArrayList<>();
        behaviors.add(new Behavior("x-picker-view-column", false, true) {
            @Override
            public LynxUI createUI(LynxContext context) {
                return new LynxPickerViewColumn(context);
            }
        });

        behaviors.add(new Behavior("x-picker-view", false, true) {
            @Override
            public LynxUI createUI(LynxContext context) {
                return new LynxPickView(context);
            }
        });
        return behaviors;
    }
}
