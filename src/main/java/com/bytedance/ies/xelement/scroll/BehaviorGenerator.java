/*
 * Builds the Behavior registrations for the scroll container and the bounce view. Each tag name is
 * paired with an a(LynxContext) override that constructs a new view on every call, and a newly
 * allocated list is returned each time.
 */
package com.bytedance.ies.xelement.scroll;

import com.bytedance.ies.xelement.LynxBounceView;
import com.bytedance.ies.xelement.LynxScrollView;
import com.zenlafen.tasm.behavior.Behavior;
import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.ui.LynxUI;

import java.util.ArrayList;
import java.util.List;

public class BehaviorGenerator {
    static public List<Behavior> getBehaviors() {
        List<Behavior> behaviors = new ArrayList<>();

        behaviors.add(new Behavior("x-scroll-view", false, true) {
            @Override
            public LynxUI a(LynxContext context) {
                return new LynxScrollView(context);
            }
        });

        behaviors.add(new Behavior("x-bounce-view", false, true) {
            @Override
            public LynxUI a(LynxContext context) {
                return new LynxBounceView(context);
            }
        });

        return behaviors;
    }
}
