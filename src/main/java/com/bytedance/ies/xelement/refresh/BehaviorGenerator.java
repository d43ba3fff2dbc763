/*
 * Registers the three pull-to-refresh elements as a list of Behavior objects keyed by tag name:
 * the container, its header and its footer. Each anonymous Behavior overrides a(LynxContext) to
 * build a new view for the given context, so every element instance gets its own UI object. Each
 * getBehaviors call returns a new list.
 */
package com.bytedance.ies.xelement.refresh;

import com.bytedance.ies.xelement.LynxPullRefreshView;
import com.bytedance.ies.xelement.LynxRefreshFooter;
import com.bytedance.ies.xelement.LynxRefreshHeader;
import com.zenlafen.tasm.behavior.Behavior;
import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.ui.LynxUI;

import java.util.ArrayList;
import java.util.List;

public class BehaviorGenerator {
    static public List<Behavior> getBehaviors() {
        List<Behavior> behaviors = new ArrayList<>();

        // All three entries pass the same false, true flags to the Behavior constructor.
        behaviors.add(new Behavior("x-refresh-view", false, true) {
            @Override
            public LynxUI a(LynxContext context) {
                return new LynxPullRefreshView(context);
            }
        });

        behaviors.add(new Behavior("x-refresh-header", false, true) {
            @Override
            public LynxUI a(LynxContext context) {
                return new LynxRefreshHeader(context);
            }
        });

        behaviors.add(new Behavior("x-refresh-footer", false, true) {
            @Override
            public LynxUI a(LynxContext context) {
                return new LynxRefreshFooter(context);
            }
        });

        return behaviors;
    }
}
