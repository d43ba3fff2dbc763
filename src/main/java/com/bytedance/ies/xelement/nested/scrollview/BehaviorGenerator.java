/*
 * Registers the nested scroll view under two tag names, x-nested-scroll-view and
 * nested-scroll-view, both creating a LynxNestedScrollView.
 */
package com.bytedance.ies.xelement.nested.scrollview;

import com.bytedance.ies.xelement.LynxNestedScrollView;
import com.zenlafen.tasm.behavior.Behavior;
import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.ui.LynxUI;

import java.util.ArrayList;
import java.util.List;

public class BehaviorGenerator {
    public static List<Behavior> getBehaviors() {
        List<Behavior> list = new ArrayList<>();
        // Unlike the other behavior lists, both entries here pass true as the third constructor
        // argument.
        list.add(new Behavior("x-nested-scroll-view", false, true) {
            @Override
            public LynxUI createUI(LynxContext element) {
                return new LynxNestedScrollView((element));
            }
        });
        list.add(new Behavior("nested-scroll-view", false, true) {
            @Override
            public LynxUI createUI(LynxContext element) {
                return new LynxNestedScrollView((element));
            }
        });
        return list;
    }
}
